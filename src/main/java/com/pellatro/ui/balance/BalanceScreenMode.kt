/*
 * Three constants that callers use to choose a balance screen mode.
 */
package com.pellatro.ui.balance

enum class BalanceScreenMode {
    DEFAULT, START_CHAT_OR_CALL, KEEP_CONVERSATION
}
