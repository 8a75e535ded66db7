/*
 * Chat photo helpers. For camera capture, createImageUri reserves a MediaStore entry and
 * buildCameraIntent hands it to the camera app. checkImage then judges the result,
 * getImageErrorMessage turns a failing status into text, and resizeBitmap shrinks large bitmaps.
 */
package com.pellatro.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.pellatro.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Photos the user sends in a chat: a place for the camera to write to, a check that the chosen
 * file is a readable picture of acceptable size, and scaling for the gallery grid.
 */
object ImageUtils {

    enum class ImageStatus { VALID_IMAGE, INVALID_IMAGE, TOO_LARGE_IMAGE }

    /** Largest file the chat upload accepts. */
    private const val MAX_IMAGE_BYTES = 10L * 1024 * 1024

    /** Longest side of a gallery thumbnail. */
    private const val MAX_THUMBNAIL_SIDE = 512

    /**
     * A new, empty entry in the shared pictures collection; null when the device has no storage
     * for it.
     */
    @JvmStatic
    fun createImageUri(context: Context): Uri? {
        val values = ContentValues().apply {
            // The millisecond timestamp gives each capture its own display name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "chat_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return try {
            // Any failure, such as missing storage or a refused insert, ends in null instead of an
            // exception.
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The grant flags let the camera app write into the reserved entry without its own storage
     * permission.
     */
    @JvmStatic
    fun buildCameraIntent(context: Context, output: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    @JvmStatic
    fun checkImage(context: Context, uri: Uri?): ImageStatus {
        if (uri == null) return ImageStatus.INVALID_IMAGE
        return try {
            val resolver = context.contentResolver
            // The size is -1 when no descriptor opens or its length is unknown. That passes the
            // size check and leaves the verdict to decoding.
            val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
            // Example: a 12 MB file is over the 10 MB limit and is rejected before any decoding.
            if (size > MAX_IMAGE_BYTES) return ImageStatus.TOO_LARGE_IMAGE
            // A bounds-only decode reads just the header, so no pixel memory is allocated.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // A stream that is not a decodable image leaves width and height unset, so it counts
            // as invalid.
            if (bounds.outWidth > 0 && bounds.outHeight > 0) ImageStatus.VALID_IMAGE else ImageStatus.INVALID_IMAGE
        } catch (e: Exception) {
            ImageStatus.INVALID_IMAGE
        }
    }

    @JvmStatic
    fun getImageErrorMessage(context: Context, status: ImageStatus): String = context.getString(
        when (status) {
            // Every status other than too large gets the invalid-image text.
            ImageStatus.TOO_LARGE_IMAGE -> R.string.error_image_too_large
            else -> R.string.error_image_invalid
        }
    )

    /**
     * Scales the bitmap down so that its longer side is at most 512 px; smaller ones are kept.
     */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val longest = max(bitmap.width, bitmap.height)
        // The same instance is returned when no scaling is needed, so callers cannot count on a
        // copy.
        if (longest <= MAX_THUMBNAIL_SIDE) return bitmap
        // Example: 2048 by 1536 gives a scale of 0.25 and a result of 512 by 384.
        val scale = MAX_THUMBNAIL_SIDE.toFloat() / longest
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true
        )
    }
}
