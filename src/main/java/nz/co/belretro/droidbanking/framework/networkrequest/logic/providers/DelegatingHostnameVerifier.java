/*
 * Checks a hostname against the TLS session by passing the call to the platform's default
 * HostnameVerifier, looked up again on every verify.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier
{
    @Override
    public final boolean verify(final String hostname, final SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
