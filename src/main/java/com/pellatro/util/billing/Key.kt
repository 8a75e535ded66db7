package com.pellatro.util.billing

/**
 * The app's Google Play licence key (the RSA public key from the Play Console, Base64 X.509):
 * BillingManager accepts only purchases signed with its private half. This build's key belongs to
 * its own listing; a build published under another listing must carry that listing's key.
 */
object Key {
    private const val LICENSE_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArfkFZwHp20nSTLqshHcCmzZKCGxqqCIQ1vP6oZVLirREjnZD8tNiS2W7zyMTiebt9QXjF0keSpdgO3cfKHdz8iMMOHIANE6zsmrChmMqP4af+wyBigTzQGQuE8WJ3r7CfmZIHMXZcGWlrVo2aKg1hY5h013GevANwWZuMmVGHYIIx7vn7Y3NIoNgRxtv3jT8IACf10KbgmQSRKlpUEvWdogVKK5HZ3bIpAPqY5uTgCZf9mYWRJpxlx2PH6MyNTAKLTIZ3cHFUfl8+sJneQt7fqV7yheOIKaWp176Fl88LPbYEpFvhyz+gNKOa5V4PHZySnj3a4pu60oKIAiy6Xp4CwIDAQAB"

    @JvmStatic
    fun getBase64key(): String = LICENSE_KEY
}
