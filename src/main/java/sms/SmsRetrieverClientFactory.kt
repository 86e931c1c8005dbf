/*
 * Each call gets an SmsRetrieverClient from Play services' SmsRetriever for the given Application;
 * nothing here starts it.
 */
package sms

import android.app.Application
import app.receiver.SessionProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

class SmsRetrieverClientFactory : SessionProvider {
    override fun createSession(context: Application): SmsRetrieverClient {
        return SmsRetriever.getClient(context)
    }
}
