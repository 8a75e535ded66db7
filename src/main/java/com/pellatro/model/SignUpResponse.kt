package com.pellatro.model

/**
 * The signup result; the app reads only the BaseResponse fields around it.
 */
class SignUpResponse
