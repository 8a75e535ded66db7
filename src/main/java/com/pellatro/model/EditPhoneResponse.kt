package com.pellatro.model

/**
 * The edit-phone-number answer, sent without the envelope; its status and error fields say
 * whether the number was taken (a code is then sent to it).
 */
class EditPhoneResponse : BaseResponse<EmptyResponse>()
