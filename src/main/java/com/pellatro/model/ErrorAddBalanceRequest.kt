package com.pellatro.model

/**
 * Reports that adding a purchase to the balance failed, for the user the auth token names.
 */
class ErrorAddBalanceRequest : Secret()
