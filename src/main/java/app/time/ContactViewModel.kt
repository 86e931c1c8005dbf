/*
 * Holds a view model whose only state is a single-event Bundle source. Observers reach it through
 * an Events wrapper that sees it only as LiveData. The configuration, release-control and
 * framework dependencies are stored as public properties, but nothing here reads them.
 */
package app.time

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.config.AppConfig
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ContactViewModel(
    val configurationProvider: AppConfig,
    val releaseControlProvider: ReleaseControlProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val app: Application
) : AndroidViewModel(app) {
    val eventsSource: SingleLiveEvent<Bundle> =
        SingleLiveEvent<Bundle>()

    /**
     * Wraps the same eventsSource instance, so whatever is posted to eventsSource is what
     * observers of events.data receive.
     */
    val events: Events = Events(eventsSource)

    class Events (
        val data : LiveData<Bundle>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Events) return false
            if (data != other.data) return false
            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Events(transactionManagerAddSalesOnlineFragment=$data)"
        }

    }

}
