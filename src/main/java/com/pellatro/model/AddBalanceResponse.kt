package com.pellatro.model

/**
 * The add-balance result; the new balance comes in BaseResponse.balance, and nothing else of the
 * result is read.
 */
class AddBalanceResponse
