/*
 * Audio processing states, each paired with a fixed integer code from 0 to 4.
 */
package com.pellatro.model.audio

enum class AudioResponseStatus(val status: Int) {
    CREATED(0), PROCESSING(1), ERROR(2), READY(3), CANCELLED(4)
}
