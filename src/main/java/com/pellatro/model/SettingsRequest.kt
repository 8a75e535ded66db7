package com.pellatro.model

/**
 * Asks for the user's settings (update notice, phone, captcha keys, server time).
 */
class SettingsRequest : Secret()
