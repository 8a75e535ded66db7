package com.pellatro.model

/**
 * The force-status result; the app reads only BaseResponse.status around it.
 */
class ChangeStatusResponse
