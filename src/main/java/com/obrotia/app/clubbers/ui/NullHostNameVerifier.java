/*
 * Implements HostnameVerifier by logging each hostname it is asked about. It then returns false
 * for a null hostname and otherwise whatever HttpsURLConnection's default verifier decides.
 */
package com.obrotia.app.clubbers.ui;

import com.obrotia.app.clubbers.base.common.log.HLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NullHostNameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        HLog.i("RestUtilImpl", "Approving certificate for " + hostname);
        // Delegate to the platform verifier so mismatched hosts are rejected
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
