/*
 * Creates an SMS retriever client for the given application.
 */
package app.receiver;

import android.app.Application;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public interface SessionProvider {

    SmsRetrieverClient createSession(final Application application);
}
