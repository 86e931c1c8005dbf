/*
 * Holds the state and one-shot events for the manage-devices screen in the login flow. The view
 * binds to ViewState and cellModels and observes the SingleLiveEvents gathered in events.
 * buildCellModels turns registeredDevices into one cell model per device, each with a
 * DeviceDeleteClickListener that later calls removeDevice or clearDeletingState. Those helpers
 * find a cell by the device's index in registeredDevices, so both lists must keep the same order
 * and length. Coroutine work runs in viewModelScope, which onCleared cancels.
 */
package app.login.viewmodels

import android.app.Application
import android.content.Intent
import androidx.annotation.AnimRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.coroutines3.DispatcherProvider
import app.devices.RegisteredDevicesApi
import app.logging3.ErrorLogger
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.navigation2.NavigationActions
import app.text3.TextProvider
import app.threading.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams as AlertDialogConfig
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ManageDevicesLoginViewModel(
    app: Application,
    @JvmField val netguardProvider: NetguardProvider,
    @JvmField val sessionProvider: AccountRepository,
    val delayedCallbackProvider: MainThreadDispatcher,
    val crashlyticsProvider: ErrorLogger,
    private val componentResolutionProvider: NavigationActions,
    val registeredDevicesProvider: RegisteredDevicesApi,
    val manufacturerModelProvider: TextProvider,
    coroutineDispatcherProvider: DispatcherProvider,
    eventLoggerProvider: EventLogger,
    @JvmField val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    /**
     * Set by DeviceDeleteClickListener when a delete starts and cleared in its finally block,
     * whatever the outcome.
     */
    @JvmField var deleteInProgress = false

    /**
     * Receives the listener passed to showErrorDialogWithCallback, so it holds the one from the
     * most recent such dialog.
     */
    var pendingDialogCallback: SGMaterialAlertDialogFragment.ActionListener? = null

    /**
     * The intent to start, plus the enter and exit animation resources for the transition.
     */
    data class ActivityLaunchData(
        val intent: Intent,
        @param:AnimRes val enterAnim: Int,
        @param:AnimRes val exitAnim: Int
    )

    /**
     * Bindable fields for the layout; the text fields other than header start empty and every flag
     * starts false.
     */
    class ViewState {
        @JvmField val header = ObservableField<String>()
        @JvmField val subtitle = ObservableField<String>("")
        @JvmField val removeButtonText = ObservableField<String>("")
        @JvmField val isProgressVisible = ObservableBoolean(false)
        @JvmField val verifiedText = ObservableField<String>("")
        @JvmField val isRemoveEnabled = ObservableBoolean(false)
        @JvmField val isCollapsed = ObservableBoolean(false)
        @JvmField val verifyingText = ObservableField<String>("")
        @JvmField val isVerifying = ObservableBoolean(false)
        @JvmField val isDeleteHintShown = ObservableBoolean(false)
    }

    /**
     * OK on the at-max removal dialog raises a launch event for the intent from
     * NavigationActions.createIntent, with fade-in and fade-out animations.
     */
    val goHomeListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            launchActivityEvent.value =
                ActivityLaunchData(
                    componentResolutionProvider.createIntent(),
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
        }
    }

    /**
     * Behaves exactly like goHomeListener: a positive action launches the same intent with the
     * same fade animations.
     */
    val goHomeOnDismissListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            launchActivityEvent.value =
                ActivityLaunchData(
                    componentResolutionProvider.createIntent(),
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
        }
    }

    /**
     * When a removal fails and registeredDevices.size equals this, the failure dialog is the
     * at-max variant.
     */
    @JvmField var maxDevices = 4

    companion object {
        /**
         * Appends one cell per device in list order, so cellModels index i describes
         * registeredDevices[i]. It adds to cellModels without clearing it first.
         */
        internal fun buildCellModels(viewModel: ManageDevicesLoginViewModel) {
            val cellModels = ArrayList<ManageDevicesCellModel>()
            for (device in viewModel.registeredDevices) {
                val cellModel = ManageDevicesCellModel()

                // fall back to the secondary name when the primary one is blank
                var primaryName = device.model.description ?: ""
                // A null description becomes an empty string first, so null and blank both fall
                // back to the model id; a description of "  " shows the id.
                if (primaryName.isBlank()) {
                    primaryName = device.model.id
                }

                cellModel.title.set(primaryName)
                // Passes the session's startDate and the application to the device's own
                // formatting of the activation text.
                val times =
                    device.formatActivatedAgo(
                        viewModel.sessionProvider.startDate,
                        viewModel.getApplication()
                    )
                cellModel.actionText.set(times)
                cellModel.clickListener.set(
                    DeviceDeleteClickListener(
                        cellModel,
                        viewModel,
                        device
                    )
                )
                // The cell's position is the hash of the hardware id, not its index in the list.
                cellModel.position = device.hardwareId.hashCode()
                cellModels.add(cellModel)
            }
            viewModel.cellModels.addAll(cellModels)
        }

        /**
         * The cell is removed first because its index comes from registeredDevices; removing the
         * device first would make indexOf return -1. Afterwards a ViewModelCallback of type 0 is
         * scheduled with 500 through delayedCallbackProvider, and it hides the progress view.
         */
        internal fun removeDevice(viewModel: ManageDevicesLoginViewModel, device: RegisteredDevice) {
            viewModel.cellModels.removeAt(viewModel.registeredDevices.indexOf(device))
            viewModel.registeredDevices.remove(device)
            val listener = ViewModelCallback(viewModel, 0)
            viewModel.delayedCallbackProvider.createTracker(listener, 500)
        }

        /**
         * Precondition: the device must still be in registeredDevices; otherwise indexOf returns
         * -1 and the list lookup throws IndexOutOfBoundsException.
         */
        internal fun clearDeletingState(viewModel: ManageDevicesLoginViewModel, device: RegisteredDevice) {
            val cellModel =
                viewModel.cellModels[viewModel.registeredDevices.indexOf(device)] as ManageDevicesCellModel
            cellModel.selected.set(false)
        }
    }


    /**
     * Read-only LiveData views of the event sources, handed to the screen so it observes them
     * without setting values.
     */
    internal data class Events(
        val finish: LiveData<Void>,
        val launchActivity: LiveData<ActivityLaunchData>,
        val animateDeleteHint: LiveData<Void>,
        val collapseItem: LiveData<Int>,
        val showAlertDialog: LiveData<AlertDialogConfig>,
        val showAlertDialogWithCallback: LiveData<AlertDialogConfig>,
        val showSuccessAnimation: LiveData<Void>
    )

    @JvmField val launchActivityEvent = SingleLiveEvent<ActivityLaunchData>()

    @JvmField val finishEvent = SingleLiveEvent<Void>()

    val showSuccessAnimationEvent = SingleLiveEvent<Void>()

    @JvmField val viewState: ViewState = ViewState()

    val collapseItemEvent = SingleLiveEvent<Int>()

    /**
     * Source list for buildCellModels; its order defines the cell indexes that removeDevice and
     * clearDeletingState use.
     */
    @JvmField val registeredDevices = ArrayList<RegisteredDevice>()

    /**
     * Work runs on the main dispatcher (it sets the screen's events), and SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    @JvmField val viewModelScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())

    override fun onCleared() {
        /**
         * Cancels coroutines still running in viewModelScope, such as a pending delete request.
         */
        viewModelScope.cancel()
        super.onCleared()
    }

    /**
     * An ObservableArrayList, so bound views see each add and removal. Entries are typed nullable,
     * and clearDeletingState casts them back to non-null.
     */
    val cellModels: ObservableArrayList<ManageDevicesCellModel?> = ObservableArrayList()

    val animateDeleteHintEvent = SingleLiveEvent<Void>()

    @JvmField val showAlertDialogEvent = SingleLiveEvent<AlertDialogConfig>()

    /**
     * Private, so only showErrorDialogWithCallback sets it; the screen sees it through events.
     */
    private val showAlertDialogWithCallbackEvent = SingleLiveEvent<AlertDialogConfig>()

    internal val events =
        Events(
            finishEvent,
            launchActivityEvent,
            animateDeleteHintEvent,
            collapseItemEvent,
            showAlertDialogEvent,
            showAlertDialogWithCallbackEvent,
            showSuccessAnimationEvent
        )

    /**
     * Resets the view element state to it's base state
     */
    fun resetUiFlags() {
        // Only these three flags are reset; texts, progress and delete-hint state keep their
        // values.
        with(viewState) {
            this.isCollapsed.set(false)
            this.isVerifying.set(false)
            this.isRemoveEnabled.set(false)
        }
    }

    /**
     * Strings are resolved from the application at call time, the single button always uses the
     * shared Ok text, and no listener is attached.
     */
    fun showErrorDialog(@StringRes titleStringId: Int, @StringRes messageStringId: Int) {
        val config = AlertDialogConfig()
        config.title = getApplication<Application>().getString(titleStringId)
        config.message = getApplication<Application>().getString(messageStringId)
        config.positiveText = getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.Ok)
        showAlertDialogEvent.value = config
    }

    fun showErrorDialogWithCallback(
        @StringRes titleStringId: Int, @StringRes messageStringId: Int,
        listener: SGMaterialAlertDialogFragment.ActionListener?
    ) {
        with(AlertDialogConfig()) {
            title = getApplication<Application>().getString(titleStringId)
            message = getApplication<Application>().getString(messageStringId)
            positiveText = getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.Ok)
            // The listener is kept on the view model as well as on the dialog config.
            pendingDialogCallback = listener
            this.listener = listener
            showAlertDialogWithCallbackEvent.value = this
        }
    }

    /**
     * Runs once per view model instance, so the screen's analytics event is logged once for each
     * instance created.
     */
    init {
        viewState.verifiedText.set(getApplication<Application>().getString(R.string.ManageDevices_Verified))
        viewState.verifyingText.set(getApplication<Application>().getString(R.string.ManageDevices_Verifying))

        // add the remove button label text
        viewState.removeButtonText.set(getApplication<Application>().getString(R.string.ManageDevices_RemoveDevice))

        // log analytics event
        AnalyticsEvent.EventBuilder()
            .setId("ManageDevicesScreen")
            .build(eventLoggerProvider)
    }
}
