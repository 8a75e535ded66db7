/*
 * Builds the chat socket address from two stored preference values. They are read fresh on every
 * call, so a changed environment takes effect on the next connection.
 */
package com.pellatro.util

import android.content.Context
import com.pellatro.util.pref.SharedPrefManager

/**
 * The chat socket's address comes from the environment setting, like the REST host: a socket
 * path that is a full URL is used as it is, otherwise it is joined to the host, with http(s)
 * turned into ws(s). Without a host the URL is empty and the socket cannot connect.
 */
object BrandUtils {

    @JvmStatic
    fun getSocketUrl(context: Context): String {
        val prefs = SharedPrefManager(context.applicationContext)
        val path = prefs.socketPath?.trim().orEmpty()
        // An absolute path wins outright and the host is never read.
        if (path.contains("://")) return path
        val host = prefs.host?.trim().orEmpty().removeSuffix("/")
        if (host.isEmpty()) return ""
        // Example: an https host with a trailing slash and the path "/chat" yield the host in wss
        // form followed by "/chat". A bare host name gets wss.
        val base = when {
            host.startsWith("https://") -> "wss://" + host.removePrefix("https://")
            host.startsWith("http://") -> "ws://" + host.removePrefix("http://")
            // Any other scheme is kept exactly as given.
            host.contains("://") -> host
            else -> "wss://$host"
        }
        return if (path.isEmpty()) base else "$base/${path.removePrefix("/")}"
    }
}
