/*
 * Keeps the licence key as a compile-time constant behind a static getter, so Java code can call
 * Key.getBase64key() without an instance.
 */
package com.pellatro.util.billing

/**
 * The app's Google Play licence key (the RSA public key from the Play Console, Base64 X.509):
 * BillingManager accepts only purchases signed with its private half. This build has no listing and
 * so no key: the value is empty, and Security.verifyPurchase refuses every purchase.
 */
object Key {
    private const val LICENSE_KEY = ""

    @JvmStatic
    fun getBase64key(): String = LICENSE_KEY
}
