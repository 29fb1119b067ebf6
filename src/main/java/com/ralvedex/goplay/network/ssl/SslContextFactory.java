/*
 * Builds an SSLContext whose trust managers come from the platform's default TrustManagerFactory,
 * with no client key managers and the default random source.
 */
package com.ralvedex.goplay.network.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the TLS context of the https client: certificates are checked against the system's
 * trusted authorities.
 */
public class SslContextFactory {

    public SSLContext createSslContext() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            // Checked security errors become unchecked.
            throw new IllegalStateException("TLS is not available", e);
        }
    }
}
