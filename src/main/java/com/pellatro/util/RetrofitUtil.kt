/*
 * Builds Retrofit multipart pieces: plain-text bodies for form fields, and a file part read
 * through the ContentResolver.
 */
package com.pellatro.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Parts of multipart uploads.
 */
object RetrofitUtil {

    /**
     * Null becomes an empty text/plain body rather than a missing part.
     */
    @JvmStatic
    fun toRequestBody(value: String?): RequestBody = value.orEmpty().toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * The file behind a content or file uri as a form-data part, with its own name and type.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun prepareFilePart(context: Context, partName: String, uri: Uri): MultipartBody.Part {
        val resolver = context.contentResolver
        // The whole file is read into memory before upload; a uri the resolver cannot open raises
        // IOException.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("Cannot read $uri")
        // An unknown content type falls back to image/jpeg.
        val type = resolver.getType(uri) ?: "image/jpeg"
        // The file name is tried in this order: the provider's display name, then the uri's last
        // path segment, then "upload". For example, when the query yields nothing, a uri ending in
        // a.png gives a.png.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "upload"
        return MultipartBody.Part.createFormData(partName, name, bytes.toRequestBody(type.toMediaTypeOrNull()))
    }
}
