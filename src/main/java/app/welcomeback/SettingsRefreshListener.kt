/*
 * Sends a PIN switch toggle and a swipe-to-refresh to the object it was built with. Each handler
 * casts that object to the type it needs, so building it with the wrong type throws
 * ClassCastException when that event arrives.
 */
package app.welcomeback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.changepassword.pelviTraToggleStateChanged
import kotlinx.coroutines.launch
import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel

class SettingsRefreshListener(private val source: Any) : CheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onCheckedChanged(isChecked: Boolean) {
        val viewModel = source as PelviTraViewModel
        // Nothing happens when the switch already matches the current PIN setting.
        if (isChecked != viewModel.authenticationMaintenanceProvider.isPinEnabled()) {
            if(isChecked) {
                // Turning the switch on only asks for PIN entry through live data. It does not
                // enable the PIN here.
                viewModel.launchPinInputLiveData.value = true
            } else {
                val viewState = viewModel.dataBinding
                // The switch is hidden and progress shown before the disabling coroutine starts.
                viewState.loadingIndicatorVisible.set(true)
                viewState.pinSwitchVisible.set(false)
                viewState.updatePinVisible.set(false)
                viewState.statusPanelVisible.set(true)
                // The disabling work runs in the view model's coroutine scope, after the view
                // state above has been set.
                viewModel.coroutineScope.launch { pelviTraToggleStateChanged(viewModel) }
            }
        }
    }

    override fun onRefresh() {
        val source = source as WelcomeBackActivity
        source.viewModel.refreshState(true)
    }
}
