package sms

import android.app.Application
import app.receiver.SessionProvider

class SmsRetrieverClientFactory : SessionProvider {
    /**
     * Each call creates a new client from the application context.
     */
    override fun createSession(context: Application): u6.a_2 {
        return u6.a_2(context, null, y5.a_2.i, e6.a_2.c_2.i, e6.c_2.a_2.b)
    }
}
