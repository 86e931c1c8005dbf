/*
 * Backs a screen that lists a customer's registered devices, shows whether this device still needs
 * activating, and reports the outcome of a device block request. onCreate is the entry point: it
 * puts the view into its loading state, calls loadDevices, then launches the activation and delete
 * hint checks and builds the two block result panels. deviceListState.devices is the shared list
 * that the cell, settings message, activation and hint helpers all read. Results reach the UI
 * through observable ViewState fields and one-shot SingleLiveEvents, which Events exposes typed as
 * LiveData.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.feature.FeatureFlags
import app.login.viewmodels.BlockDeviceApi
import app.login.viewmodels.DeviceCellClickListener
import app.login.viewmodels.KillSwitchErrorRunnable
import app.coroutines3.DispatcherProvider
import app.session4.SessionStateListener
import app.events2.ActivityFinishEvent
import formatting.DeviceCountFormatter
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import lookup.DeviceLookup
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.ConfirmationSheetAction
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.devices.RegisteredDevicesApi
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository

/**
 * Also registered as a lifecycle observer, so onCreate runs when the observed owner is created
 * rather than when the view model is constructed.
 */
class ManageDevicesSettingsViewModel(
    private val app: Application,
    val deviceInfoProvider: FeatureFlags,
    val netguardProvider: NetguardProvider,
    val registeredDevicesProvider: RegisteredDevicesApi,
    val sessionProvider: AccountRepository,
    private val releaseControlProvider: ReleaseControlProvider,
    private val eventBusProvider: SessionStateListener,
    val customerIdentityService: BlockDeviceApi,
    @JvmField val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * Holds the device list that the companion helpers and updateActivationState read; it is
     * replaced in place rather than reassigned.
     */
    val deviceListState = State()
    @JvmField var pendingRefresh = false

    @JvmField val viewState = ViewState()

    private val dialogEvent = SingleLiveEvent<DialogParams>()
    val finishEvent = SingleLiveEvent<Void>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    private val animateDeleteHintEvent = SingleLiveEvent<Int>()
    val collapseItemEvent = SingleLiveEvent<Int>()
    @JvmField val showConfirmationSheetEvent = SingleLiveEvent<ConfirmationSheetAction>()
    val showErrorSheetEvent = SingleLiveEvent<ConfirmationSheetAction>()
    val showConfirmationLoadingEvent = SingleLiveEvent<String>()
    val showConfirmationPanelEvent: SingleLiveEvent<StatusPanelParameters> =
        SingleLiveEvent<StatusPanelParameters>()
    val hideLoadingEvent = SingleLiveEvent<Void>()
    /**
     * Bundles the event sources typed as LiveData, so the two private events can be observed but
     * not posted from outside.
     */
    val events: Events = Events(
        dialogEvent,
        finishEvent,
        startActivityEvent,
        animateDeleteHintEvent,
        collapseItemEvent,
        showConfirmationSheetEvent,
        showErrorSheetEvent,
        showConfirmationLoadingEvent,
        showConfirmationPanelEvent,
        hideLoadingEvent
    )
    /**
     * Runs on the main dispatcher so coroutines may set LiveData values directly; the
     * SupervisorJob keeps one failed child from cancelling the others, and onCleared cancels the
     * whole scope.
     */
    @JvmField val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + SupervisorJob())


    /**
     * Both panel parameter sets are first assigned in onCreate; reading them earlier, for example
     * from retryBlockCustomer, throws UninitializedPropertyAccessException.
     */
    internal lateinit var blockCustomerSuccessParams: StatusPanelParameters
    private lateinit var blockCustomerFailureParams: StatusPanelParameters

    private val successPanelListener: StatusPanelParameters.ActionListener =
        StatusPanelParameters.ActionListener {
            eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
        }
    private val failurePanelListener: StatusPanelParameters.ActionListener =
        StatusPanelParameters.ActionListener {
            // Posts a KillSwitchErrorRunnable built on this view model to the main handler, to run
            // 750 ms after the failure panel's action.
            androidFrameworkClassFactory.getMainHandler().postDelayed(
                KillSwitchErrorRunnable(this),
                750
            )
        }

    /**
     * Fields observed by the layout; the code in this class toggles them and never replaces them.
     */
    class ViewState {
        @JvmField val spinnerVisible = ObservableBoolean(false)
        @JvmField val progressVisible = ObservableBoolean(false)
        @JvmField val loadingMessage = ObservableField("")
        @JvmField val settingsMessage = ObservableField("")
        @JvmField val listVisible = ObservableBoolean(false)
        @JvmField val showAddButton = ObservableBoolean(false)
        @JvmField val canRemoveDevices = ObservableBoolean(false)
        @JvmField val deviceCells = ObservableArrayList<ManageDevicesCellModel>()
        @JvmField val showActivateButton = ObservableBoolean(false)
        @JvmField val showSettingsProgress = ObservableBoolean(false)
        @JvmField val activateMessage = ObservableField("")
        @JvmField val showActivateRequired = ObservableBoolean(false)
    }

    /**
     * animateDeleteHintShown makes the delete hint a one-time action for the life of this State.
     */
    data class State(
        var animateDeleteHintShown: Boolean = false,
        val devices: MutableList<RegisteredDevice> = java.util.ArrayList()
    )

    data class Events(
        val showDialog: LiveData<DialogParams>,
        val finish: LiveData<Void>,
        val startActivity: LiveData<Intent>,
        val animateDeleteHint: LiveData<Int>,
        val collapseItem: LiveData<Int>,
        val showConfirmationBottomSheet: LiveData<ConfirmationSheetAction>,
        val showErrorBottomSheet: LiveData<ConfirmationSheetAction>,
        val showConfirmationLoading: LiveData<String>,
        val showConfirmationPanel: LiveData<StatusPanelParameters>,
        val hideLoading: LiveData<Void>
    )

    companion object {
        /**
         * Finds the cell whose position equals the device id's hash; the device must have a cell,
         * since a miss gives index -1 and the list access throws.
         */
        fun resetCellFlag(managerDevModel: ManageDevicesSettingsViewModel, device: RegisteredDevice) {
            managerDevModel.viewState.deviceCells[
                    managerDevModel.viewState.deviceCells.indexOfFirst { it.position == device.id.hashCode() }
            ].selected.set(false)
        }

        /**
         * Uses the same hash lookup as resetCellFlag, so a device with no cell makes removeAt(-1)
         * throw; on a hash collision the first matching cell goes.
         */
        fun removeCell(managerDevModel: ManageDevicesSettingsViewModel, device: RegisteredDevice) {
            managerDevModel.viewState.deviceCells.removeAt(
                managerDevModel.viewState.deviceCells.indexOfFirst { it.position == device.id.hashCode() }
            )
        }

        fun refreshDeviceCells(
            managerDevModel: ManageDevicesSettingsViewModel,
            currentDevice: RegisteredDevice?
        ) {
            // A null currentDevice gives a null id, so no cell gets the this-device subtitle
            // unless a device's own hardwareId compares equal to null.
            val currentHardwareId = currentDevice?.let { it.hardwareId }
            val cells = managerDevModel.deviceListState.devices.map {
                ManageDevicesCellModel()
                    .apply {
                        subtitle.set(if (it.hardwareId == currentHardwareId) managerDevModel.app.getString(R.string.ManageDevices_ThisDevice) else "")
                        actionText.set(
                            it.formatActivatedAgo(
                                managerDevModel.sessionProvider.startDate,
                                managerDevModel.app
                            )
                        )
                        this.title.set(it.modelName())
                        clickListener.set(
                            DeviceCellClickListener(
                                this,
                                managerDevModel,
                                it
                            )
                        )
                        // The id's hash is the cell's key; resetCellFlag and removeCell find cells
                        // again by recomputing it.
                        this.position = it.id.hashCode()
                    }
            }

            // The new cells are all built before the old ones are cleared, so observers see one
            // clear followed by one bulk add.
            managerDevModel.viewState.deviceCells.clear()
            managerDevModel.viewState.deviceCells.addAll(cells)
        }

        fun updateSettingsMessage(managerDevModel: ManageDevicesSettingsViewModel, numDevices: Int) {
            val message =
                managerDevModel.app.getString(R.string.ManageDevices_SettingsMessage)
            // The localized template is formatted with the formatter's text for the count as its
            // single argument.
            managerDevModel.viewState.settingsMessage
                .set(
                    String.format(
                        message,
                        DeviceCountFormatter.format(numDevices, managerDevModel.app)
                    )
                )
        }

        fun resetViewState(managerDevModel: ManageDevicesSettingsViewModel) =
                managerDevModel.viewState.apply {
                    showAddButton.set(true)
                    // Removal is offered only when more than one device remains: one device gives
                    // false, two give true.
                    canRemoveDevices.set(managerDevModel.deviceListState.devices.size > 1)
                    listVisible.set(false)
                    progressVisible.set(false)
                    spinnerVisible.set(false)
                }

        fun checkDeleteHintPosition(managerDevModel: ManageDevicesSettingsViewModel) {
            with(managerDevModel) {
                // The flag is set before the scan, so the hint is tried at most once even when
                // every listed device is this one.
                if (deviceListState.animateDeleteHintShown) {
                    return
                }
                deviceListState.animateDeleteHintShown = true

                // Hint on the first device that is not this one
                val hardwareId = netguardProvider.getDeviceId()
                // Example: devices [this, A, B] post index 1 and stop; if only this device is
                // listed, no event is posted.
                deviceListState.devices.forEachIndexed { index, device ->
                    if (device.hardwareId != hardwareId) {
                        animateDeleteHintEvent.value = index
                        return
                    }
                }
            }
        }

        /**
         * A second block attempt; any non-success response or thrown exception takes the same path
         * of an analytics log plus the failure panel.
         */
        suspend fun retryBlockCustomer(managerDevModel: ManageDevicesSettingsViewModel) {
            try {
                val response = managerDevModel.customerIdentityService.blockDevice(BlockedModel(true))
                if (response.isSuccessful) {
                    // Setting value directly requires the main thread, which the scope's main
                    // dispatcher provides when called from coroutineScope.
                    managerDevModel.showConfirmationPanelEvent.value = managerDevModel.blockCustomerSuccessParams
                } else {
                    Logger.debug("error calling customer identity block endpoint for second time, code == " + response.code())
                    managerDevModel.logKillSwitchError()
                    managerDevModel.showConfirmationPanelEvent.value = managerDevModel.blockCustomerFailureParams
                }
            } catch (e: Exception) {
                Logger.error(e, "error calling customer identity block endpoint for second time")
                managerDevModel.logKillSwitchError()
                managerDevModel.showConfirmationPanelEvent.value = managerDevModel.blockCustomerFailureParams
            }
        }
    }

    override fun onCleared() {
        // Cancels every coroutine still running in this scope before the view model is torn down.
        coroutineScope.cancel()
        super.onCleared()
    }

    private fun logKillSwitchError() {
        val event = AnalyticsEvent.Builder()
        event.setName("manageDevices:fraudKillSwitchError")
        // The event is logged first and syncEvents is called right after, so the just-logged error
        // is already in place when the sync call is made.
        event.logTo(eventLoggerProvider)
        eventLoggerProvider.syncEvents()
    }

    fun updateActivationState() {
        // Activation is required when this device is not among the registered ones
        val activateRequired =
            DeviceLookup.findByHardwareId(netguardProvider.getDeviceId(), deviceListState.devices) == null
        viewState.apply {
            showActivateRequired.set(activateRequired)
            showActivateButton.set(activateRequired)
            // The message is set even when activation is not required; visibility comes only from
            // the two booleans above.
            activateMessage.set(app.getString(R.string.ManageDevices_ActivateRequired))
            // List, progress and spinner are all hidden here, ending the loading state that
            // onCreate turned on.
            listVisible.set(false)
            progressVisible.set(false)
            spinnerVisible.set(false)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Shows the list area with spinner, progress and loading text before any data arrives.
        viewState.apply {
            listVisible.set(true)
            loadingMessage.set(app.getString(R.string.ManageDevices_Loading))
            progressVisible.set(true)
            spinnerVisible.set(true)
        }

        // Fetches the registered devices; once in, the list, activation state and delete hint are redone.
        loadDevices()
        // Runs on the main dispatcher, so both calls see deviceListState.devices as it stands when
        // the coroutine starts.
        coroutineScope.launch {
            updateActivationState()
            checkDeleteHintPosition(this@ManageDevicesSettingsViewModel)
        }

        // Set up the completion panels for the block customer flow
        blockCustomerSuccessParams = StatusPanelParameters().apply {
            message = app.getString(R.string.ManageDevices_KillSwitch_Locking_Success_Message)
            // Success and failure panels differ in message, finish state and listener; both
            // dismiss when finished.
            finishState = StatusPanelParameters.FinishState.SUCCESS
            finishAction = StatusPanelParameters.FinishAction.DISMISS
            listener = successPanelListener
        }
        blockCustomerFailureParams = StatusPanelParameters().apply {
            message = app.getString(R.string.ManageDevices_KillSwitch_Locking_Fail_Message)
            finishState = StatusPanelParameters.FinishState.WARNING
            finishAction = StatusPanelParameters.FinishAction.DISMISS
            listener = failurePanelListener
        }
    }

    /**
     * Title and message are string resource ids that are resolved here; the positive button always
     * reads Ok.
     */
    fun showAlertDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, finishOnDismiss: Boolean) {
        dialogEvent.value = DialogParams().apply {
            title = app.getString(titleRes)
            message = app.getString(messageRes)
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
            if (finishOnDismiss) {
                // A dialog that finishes the screen cannot be cancelled, so the positive button is
                // the only way out and it always posts finishEvent.
                isCancelable = false
                listener = object : SGMaterialAlertDialogFragment.ActionListener() {
                    override fun onPositive() {
                        // finishEvent carries Void, so null is the only value it can post; the
                        // event itself is the signal.
                        finishEvent.value = null
                    }
                }
            } else {
                // A cancellable dialog gets no listener, so dismissing it has no effect on this
                // view model.
                isCancelable = true
            }
        }
    }
}
