/*
 * Handles SMS Retriever broadcasts: it ignores any other action, reads the status from the intent
 * extras and, only on success, forwards the message text to the injected listener wrapped in an
 * EventMessage.
 */
package nz.co.belretro.droidbanking.login.smsproviders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.session4.SessionStateListener
import sms.EventMessage

/**
 * Receives messages delivered through the SMS Retriever API and posts them to the event bus.
 */
class SMSBroadcastReceiver(eventBusProvider: SessionStateListener) : BroadcastReceiver() {

    private val eventBus: SessionStateListener = eventBusProvider

    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcast actions are dropped before the extras are read.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }

        val extras = intent.extras

        // If the extras bundle or the status is missing, handling ends without any effect.
        val status =
            (if (extras != null) extras.get(SmsRetriever.EXTRA_STATUS) else null) as Status? ?: return
        // Any status code other than success falls through and does nothing.
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // Get SMS message contents
                val message: String = (if (extras != null) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) else null) as String?
                        ?: return
                eventBus.onTokenRefreshed(EventMessage(message))
            }
        }
    }
}
