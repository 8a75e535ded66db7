/*
 * Creates SSLContext instances for a protocol, optionally with a provider, and returns them
 * already initialized so callers can use them at once.
 */
package com.pellatro.core.socket.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

import javax.net.ssl.SSLContext;

public class NaiveSSLContext {

    private NaiveSSLContext() {
    }

    private static SSLContext installTrustManager(SSLContext ctx) {
        try {
            // Null key managers, trust managers and random source make the context use the
            // installed defaults for each.
            ctx.init(null, null, null);
        } catch (KeyManagementException e) {
            // Key setup failure becomes unchecked, so the getInstance methods declare only lookup
            // exceptions.
            throw new RuntimeException("Failed to initialize an SSLContext.", e);
        }
        return ctx;
    }

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException {
        return installTrustManager(SSLContext.getInstance(protocol));
    }

    public static SSLContext getInstance(String protocol, Provider provider) throws NoSuchAlgorithmException {
        return installTrustManager(SSLContext.getInstance(protocol, provider));
    }

    public static SSLContext getInstance(String protocol, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
        return installTrustManager(SSLContext.getInstance(protocol, provider));
    }
}
