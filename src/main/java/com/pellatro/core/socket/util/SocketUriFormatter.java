/*
 * Rewrites a socket URL so that it carries the given auth token at most once.
 */
package com.pellatro.core.socket.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Puts the signed-in user's auth token on the socket URL as its "token" query parameter, which is
 * how the server knows who connects.
 */
public final class SocketUriFormatter {

    private SocketUriFormatter() {
    }

    /**
     * Other query parameters are kept as they are; a token already on the URL is replaced. An
     * empty URL (no host set) stays empty, and a null or empty token leaves the parameter off, so
     * the server refuses the connection instead of guessing a user.
     */
    public static String addAuthParam(String url, String token) {
        if (TextUtils.isEmpty(url)) return url;
        Uri uri = Uri.parse(url);
        // The query is cleared and rebuilt, and every old "token" value is dropped. For example,
        // the query a=1&token=old&b=2 with token new becomes a=1&b=2&token=new, with the token
        // last.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals("token")) continue;
            // A repeated name keeps all its values in their order, so a=1&a=2 stays as it is.
            for (String value : uri.getQueryParameters(name)) builder.appendQueryParameter(name, value);
        }
        if (!TextUtils.isEmpty(token)) builder.appendQueryParameter("token", token);
        return builder.build().toString();
    }
}
