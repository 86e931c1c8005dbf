/*
 * Supplies an SMSBroadcastReceiver built with the session-state listener given at construction,
 * while register does nothing.
 */
package sms

import android.content.BroadcastReceiver
import app.session4.SessionStateListener as SmsStateEventBus
import app.receiver.ReceiverHolder
import nz.co.belretro.droidbanking.login.smsproviders.SMSBroadcastReceiver

class SmsReceiverProvider(private val eventBusProvider: SmsStateEventBus) : ReceiverHolder {
    override fun register() {
        // no-op
    }

    /**
     * Each call builds a new receiver, all sharing the same listener.
     */
    override fun getReceiver(): BroadcastReceiver {
        return SMSBroadcastReceiver(eventBusProvider)
    }

}
