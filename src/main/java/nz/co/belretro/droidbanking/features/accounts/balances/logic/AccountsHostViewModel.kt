/*
 * Picks the layout of the balances screen. When a ViewModeEvent arrives through EventBus, onEvent
 * builds a list or grid balances fragment and sets it on currentFragment. Observers read that
 * value as events.replaceFragment and swap the hosted screen. The class also observes a lifecycle:
 * it adds itself as a handle on the session listener when paused and removes itself when resumed.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.events2.Event
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.session4.SessionStateListener

class AccountsHostViewModel(
    app: Application,
    private val personalEventBusProvider: SessionStateListener,
    val accountBalancesProvider: IAccountBalancesProvider
) : AndroidViewModel(app), SessionStateListener.SessionHandle, LifecycleObserver {
    /**
     * Payload for onEvent; only its viewMode value decides which fragment is shown.
     */
    class ViewModeEvent(val viewMode: IAccountBalancesProvider.ViewMode) : Event()

    data class Events(val replaceFragment: LiveData<Fragment>)

    val currentFragment = SingleLiveEvent<Fragment>()
    /**
     * Wraps the same currentFragment object, so each value set in onEvent reaches whoever observes
     * events.replaceFragment.
     */
    val events = Events(currentFragment)

    @Subscribe
    fun onEvent(event: ViewModeEvent) {
        /**
         * Only List gives the list fragment; Grid or any other mode falls through to the grid
         * fragment. A fresh fragment is created on every event, even if the mode has not changed.
         */
        val fragment: BaseFenleToFragment = if (event.viewMode == IAccountBalancesProvider.ViewMode.List) {
            AccountBalancesListFragment()
        } else {
            AccountBalancesGridFragment()
        }

        currentFragment.value = fragment
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun uiPaused() {
        personalEventBusProvider.addHandle(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun uiResumed() {
        personalEventBusProvider.removeHandle(this)
    }
}
