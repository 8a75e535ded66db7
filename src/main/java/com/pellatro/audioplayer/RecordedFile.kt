package com.pellatro.audioplayer

import java.io.File

/**
 * The voice message on disk: the file the recorder writes, the player reads and the upload sends.
 */
data class RecordedFile(val file: File)
