package com.pellatro.model

/**
 * The refund-notification answer, sent without the envelope; the app reads only its status and
 * error fields.
 */
class RefundResponse : BaseResponse<EmptyResponse>()
