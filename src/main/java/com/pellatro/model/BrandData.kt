package com.pellatro.model

/**
 * The get-brand result; the app reads only the BaseResponse fields around it.
 */
class BrandData
