/*
 * Watches lifecycle events and reacts only to ON_STOP. It logs, then tells the global container
 * service the app went to the background; if the SDK instance or service is null, nothing is
 * called.
 */
package com.torradex.actioncards.services

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutines2.ErrorLogger
import app.global.SdkGlobal

class AACApplicationObserver: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                ErrorLogger.log("💤 AACApplicationObserver: SDK Backgrounded")
                SdkGlobal.instance?.containerService?.onAppBackground()
            }

            else -> {}
        }
    }
}
