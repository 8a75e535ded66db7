/*
 * Installs a Glide-backed image loader for the Freshchat SDK, then initializes the SDK on a
 * background coroutine with an app id and key read from string resources. The loader is set
 * synchronously, before the init coroutine starts.
 */
package com.pellatro.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatImageLoader
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest
import com.pellatro.R
import com.pellatro.util.extentions.loadUri
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.initFreshChat(context: Context) {
    Freshchat.setImageLoader(object : FreshchatImageLoader {
        override fun fetch(freshchatImageLoaderRequest: FreshchatImageLoaderRequest) {
            // Only warms Glide's cache; the returned future is not awaited.
            Glide.with(context).load(freshchatImageLoaderRequest.uri).submit()
        }

        override fun get(freshchatImageLoaderRequest: FreshchatImageLoaderRequest): Bitmap? {
            return try {
                // Blocks the calling thread until Glide delivers the bitmap; an IOException yields
                // null.
                return Glide.with(context).asBitmap().load(freshchatImageLoaderRequest.uri).submit().get()
            } catch (e: IOException) {
                return null
            }
        }

        override fun load(freshchatImageLoaderRequest: FreshchatImageLoaderRequest, imageView: ImageView) {
            imageView.loadUri(freshchatImageLoaderRequest.uri)
        }
    })

    try {
        // Runs on Dispatchers.Default inside the receiver scope, so cancelling that scope before
        // the coroutine starts skips initialization.
        launch(Dispatchers.Default) {
            val config = FreshchatConfig(
                context.getString(R.string.freshchat_app_id),
                context.getString(R.string.freshchat_app_key)
            )
            Freshchat.getInstance(context).init(config)
        }
    } catch (e: Exception) {
        logE("initFreshChat ERROR: $e")
        e.toCrashlytics()
    }
}
