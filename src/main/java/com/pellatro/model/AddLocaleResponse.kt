package com.pellatro.model

/**
 * The result of adding or updating an advisor locale; the app reads only the BaseResponse fields
 * around it.
 */
class AddLocaleResponse
