package com.pellatro.model

/**
 * The price-settings result; the app reads only the BaseResponse fields around it.
 */
class PriceSettingsResponse
