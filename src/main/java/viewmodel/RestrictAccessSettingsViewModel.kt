package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.login.viewmodels.BlockDeviceApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.BlockedModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The restrict-access settings page: the customer locks their own access at the bank (the fraud kill switch that
 * manage devices also offers).
 */
class RestrictAccessSettingsViewModel(
    app: Application,
    private val blockDeviceApi: BlockDeviceApi
) : AndroidViewModel(app) {

    data class UiState(val loading: Boolean = false, val restricted: Boolean = false)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    private val exitEvent = SingleLiveEvent<Void>()
    private val errorEvent = SingleLiveEvent<String>()
    val events = Events(exitEvent, errorEvent)

    data class Events(val exitEvent: LiveData<Void>, val errorEvent: LiveData<String>)

    /** Locks the customer's access at the bank; a refusal or a failed call shows the error. */
    fun restrictAccess() {
        state.value = state.value.copy(loading = true)
        viewModelScope.launch {
            val blocked = try {
                blockDeviceApi.blockDevice(BlockedModel(true)).isSuccessful
            } catch (e: Exception) {
                false
            }
            state.value = UiState(restricted = blocked)
            if (!blocked) {
                errorEvent.value = getApplication<Application>().getString(R.string.ManageDevices_KillSwitch_Locking_Fail_Message)
            }
        }
    }

    fun onBackPressed() {
        exitEvent.value = null
    }
}
