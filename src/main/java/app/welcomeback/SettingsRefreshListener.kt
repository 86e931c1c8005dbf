package app.welcomeback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.changepassword.PelviTraToggleStateChangedCoroutine
import kotlinx.coroutines.launch
import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel

/**
 * source is cast separately in each callback, so it must be whichever type that callback expects,
 * or a ClassCastException follows.
 */
class SettingsRefreshListener(private val source: Any) : CheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onCheckedChanged(isChecked: Boolean) {
        val viewModel = source as PelviTraViewModel
        // Nothing happens when the switch already matches the stored PIN login setting.
        if (isChecked != viewModel.authenticationMaintenanceProvider.isPinLoginEnabled) {
            if(isChecked) {
                // Turning PIN login on first asks for a PIN.
                viewModel.launchPinInputLiveData.value = true
            } else {
                val viewState = viewModel.viewState
                // The switch is locked and progress shown before the disabling coroutine starts.
                viewState.isLoading.set(true)
                viewState.isSwitchEnabled.set(false)
                viewState.isContentVisible.set(false)
                viewState.isProgressVisible.set(true)
                viewModel.coroutineScope.launch(
                    block = PelviTraToggleStateChangedCoroutine(viewModel)
                )
            }
        }
    }

    override fun onRefresh() {
        val source = source as WelcomeBackActivity
        source.viewModel.refreshState(true)
    }
}
