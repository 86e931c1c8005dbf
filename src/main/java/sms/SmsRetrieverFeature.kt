package sms

import android.app.Application
import app.login.SmsDelegate
import presenter.BasePresenter
import app.receiver.AppLifecycleFeature
import app.receiver.SessionProvider
import com.google.android.gms.common.Feature

class SmsRetrieverFeature(private val smsRetrieverClientProvider: SessionProvider) :
    BasePresenter<AppLifecycleFeature.AppLifecycleListener>(AppLifecycleFeature.AppLifecycleListener::class.java), AppLifecycleFeature {
    /**
     * Returns without waiting for the task. The outcome reaches the listener later through the
     * task callbacks.
     */
    override fun initApplication(context: Application) {
        val client = smsRetrieverClientProvider.createSession(context)
        // Builds the call that starts the SMS retriever and submits it
        val callBuilder = f6.l_2.a()
        callBuilder.a = u6.h_2(client)
        callBuilder.c = arrayOf<Feature>(u6.b_2.a)
        callBuilder.d = 1567
        val task = client.c(1, callBuilder.a())
        // Success reports onClosed; failure reports onError with a fixed message.
        task.p { listener.onClosed() }
        task.e { listener.onError("StartApp Failed") }

    }

    /**
     * The tag gets no separate handling; this behaves like show.
     */
    override fun showWithTag(delegate: SmsDelegate) {
        show(delegate)
    }
}
