package com.pellatro.model

/**
 * The forgot-password result; whether the reset mail went out is told by the BaseResponse fields
 * around it.
 */
class ForgotPasswordResponse
