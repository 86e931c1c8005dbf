/*
 * Builds the shared header list for JSON API requests: Accept and Content-type both set to
 * application/json, plus the client id header carrying apiKey.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;

public final class JsonHeaders {

    @NonNull
    public static ArrayList<NameValue> createHeaders(@NonNull final String apiKey)
    {
        // A new mutable list is made on each call, so buildHeaders can append the CSRF token to
        // it.
        final ArrayList<NameValue> headers = new ArrayList<>();
        headers.add(new NameValuePair("Accept", "application/json"));
        headers.add(new NameValuePair("Content-type", "application/json"));
        headers.add(new NameValuePair("X-API-CLIENT-ID", apiKey));

        return headers;
    }
}
