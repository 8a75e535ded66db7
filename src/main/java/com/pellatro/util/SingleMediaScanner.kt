/*
 * Connects to the media scanner on construction and scans the one file once connected. It then
 * disconnects and notifies the listener, so nothing needs calling after the constructor.
 */
package com.pellatro.util

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

/**
 * Adds one new file (a saved chat picture) to the media store and tells the listener when the
 * gallery can show it.
 */
class SingleMediaScanner(context: Context, private val file: File, private val listener: ScannerListener?) :
    MediaScannerConnection.MediaScannerConnectionClient {

    interface ScannerListener {
        fun onScanCompleted()
    }

    /**
     * The application context keeps the connection from holding an Activity.
     */
    private val connection = MediaScannerConnection(context.applicationContext, this)

    init {
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // Disconnecting here, with connect called only from init, means each instance scans once.
        connection.disconnect()
        listener?.onScanCompleted()
    }
}
