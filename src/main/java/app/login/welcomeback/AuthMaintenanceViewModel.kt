/*
 * Holds the maintenance and session providers for the welcome-back maintenance screen and gives
 * observers a one-shot dismiss signal: code fires dismissTrigger, and views observe the same
 * object through events.dismiss, typed only as read-only LiveData.
 */
package app.login.welcomeback

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import authentication.AuthenticationMaintenanceProvider
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AuthMaintenanceViewModel(
    @JvmField val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    @JvmField val eventBusProvider: SessionStateListener
) : ViewModel() {

    class DismissEvents(dismiss: SingleLiveEvent<Void>) {
        val dismiss: LiveData<Void> = dismiss

        /**
         * Two DismissEvents are equal when their wrapped dismiss events are equal, which matches
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DismissEvents) return false

            if (dismiss != other.dismiss) return false

            return true
        }

        override fun hashCode(): Int {
            return dismiss.hashCode()
        }

        override fun toString(): String {
            return "Events(dismiss=$dismiss)"
        }
    }

    @JvmField val dismissTrigger = SingleLiveEvent<Void>()

    val events = DismissEvents(dismissTrigger)

}
