package sms

import android.app.Application
import presenter.BasePresenter
import app.receiver.AppLifecycleView
import app.receiver.SessionProvider

class SmsRetrieverFeature(private val smsRetrieverClientProvider: SessionProvider) :
    BasePresenter<AppLifecycleView.AppLifecycleListener>(AppLifecycleView.AppLifecycleListener::class.java), AppLifecycleView {
    /**
     * Returns without waiting for the task. The outcome reaches the listener later through the
     * task callbacks.
     */
    override fun initApplication(context: Application) {
        val client = smsRetrieverClientProvider.createSession(context)
        // Starts the SMS retriever
        val task = client.startSmsRetriever()
        // Failure reports onEvent with a fixed message.
        task.addOnSuccessListener { listener.onStarted() }
        task.addOnFailureListener { listener.onEvent("StartApp Failed") }

    }

    /**
     * The tag is the listener that the retriever's outcome reaches; it is attached as the view.
     */
    override fun showWithTag(delegate: AppLifecycleView.AppLifecycleListener) {
        attachView(delegate)
    }
}
