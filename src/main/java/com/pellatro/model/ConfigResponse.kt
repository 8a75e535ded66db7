package com.pellatro.model

/**
 * The get-config result; the app reads only the BaseResponse fields around it.
 */
class ConfigResponse
