/*
 * Groups errors into phone-number, balance and all other cases.
 */
package com.pellatro.domain

enum class ErrorType {
    PHONE_NUMBER,
    BALANCE,
    OTHER;
}
