/*
 * Shows the user's registered devices as a vertical list of cells and routes view model events to
 * screen actions such as finishing, starting activities, dialogs and confirmation bottom sheets.
 * Dependencies are injected at construction, so they are ready before onCreate reads them. In
 * onCreate the layout is bound to the view model, each event stream gets a handler, and a list
 * callback rebuilds or trims the cell views whenever the view model's deviceCells list changes.
 * The kill switch sheet sends analytics and starts the customer block. The error sheet offers to
 * open the dialer with a support number. Back and up navigation are ignored while a refresh is
 * pending.
 */
package nz.co.belretro.droidbanking.login.managedevices.ui

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding2.ManageDevicesSettingsBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.ui.extensions.findConfirmationBottomSheet
import app.ui.extensions.showConfirmationBottomSheet
import app.login.viewmodels.blockCustomerCoroutine
import javax.inject.Inject
import kotlinx.coroutines.launch
import managedevices.DismissConfirmationLambda
import managedevices.FinishActivityLambda
import managedevices.ScheduleCellRevealDelayedLambda
import managedevices.ScheduleCellRevealLambda
import managedevices.ShowAlertDialogLambda
import managedevices.ShowConfirmationMessageLambda
import managedevices.ShowStatusPanelLambda
import managedevices.StartActivityLambda
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.util.settings.ValueSource

class ManageDevicesSettingsActivity : BNZLoggedInActionBarActivity(), LifecycleObserver {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ValueSource

    /**
     * Created lazily on first access with the injected factory, which init has already set by
     * then.
     */
    val viewModel by viewModels<ManageDevicesSettingsViewModel> { viewModelFactory }

    lateinit var binding: ManageDevicesSettingsBinding

    /**
     * While a refresh is pending, up navigation does nothing; otherwise finishEvent is set to
     * null, and leaving is left to whatever observes it.
     */
    override fun navigateUp() {
        if (!viewModel.pendingRefresh) {
            viewModel.finishEvent.value = null
        }
    }

    /**
     * Stays null until onCreate loads it.
     */
    var peekAnimation: Animation? = null
    /**
     * Holds the sheet last shown or re-found; the kill switch cancel path dismisses it through
     * this field.
     */
    var confirmationSheet: SGConfirmationBottomSheet? = null

    /**
     * Runs during construction, before onCreate, so the lateinit fields are set by the time
     * onCreate reads them; this is why the leaking this warning is suppressed.
     */
    init {
        @Suppress("LeakingThis")
        (LoginComponentHolder.component as AppInjector).injectManageDevicesSettingsActivity(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced unless the device is a tablet (isTablet).
        if (!screenConfigProvider.isTablet) requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        peekAnimation = AnimationUtils.loadAnimation(this, R.anim.peek)
        setToolbarTitle(getString(R.string.ManageDevices_Title))

        binding = DataBindingUtil.setContentView(this, R.layout.manage_devices_settings_activity)
        binding.setViewModel(viewModel)

        lifecycle.addObserver(viewModel)

        viewModel.events.finish.observe(this, FinishActivityLambda(this))
        viewModel.events.startActivity.observe(this, StartActivityLambda(this))
        viewModel.events.showDialog.observe(this, ShowAlertDialogLambda(this))
        viewModel.events.animateDeleteHint.observe(this, ScheduleCellRevealLambda(this))
        // The view model outlives a recreated activity, so this registration is removed in
        // onDestroy.
        viewModel.viewState.deviceCells.addOnListChangedCallback(cellListCallback)
        viewModel.events.collapseItem.observe(this, ScheduleCellRevealDelayedLambda(this))

        viewModel.events.showConfirmationBottomSheet.observe(this) { action ->
            confirmationSheet = findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)
            // A sheet already present under the tag only gets its listener swapped to this
            // instance's callbacks. Otherwise a new sheet is shown, and action!! throws if the
            // event value is null.
            confirmationSheet = confirmationSheet?.apply { setActionListener(killSwitchCallbacks) } ?:
                showConfirmationBottomSheet(action!!, killSwitchCallbacks, CONFIRMATION_SHEET_TAG)
        }
        viewModel.events.showErrorBottomSheet.observe(this) { action ->
            findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)?.dismiss()
            confirmationSheet = showConfirmationBottomSheet(action!!, phoneDialCallbacks, CONFIRMATION_SHEET_TAG)
        }
        viewModel.events.showConfirmationLoading.observe(this, ShowConfirmationMessageLambda(this))
        viewModel.events.showConfirmationPanel.observe(this, ShowStatusPanelLambda(this))
        viewModel.events.hideLoading.observe(this, DismissConfirmationLambda(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.viewState.deviceCells.removeOnListChangedCallback(cellListCallback)
    }

    /**
     * Only insertions and removals touch the views; change and move notifications are ignored.
     */
    val cellListCallback = object : ObservableList.OnListChangedCallback<ObservableList<ManageDevicesCellModel>>() {
        override fun onChanged(sender: ObservableList<ManageDevicesCellModel>?) {
        }

        override fun onItemRangeChanged(sender: ObservableList<ManageDevicesCellModel>?, positionStart: Int, itemCount: Int) {
        }

        override fun onItemRangeInserted(sender: ObservableList<ManageDevicesCellModel>?, positionStart: Int, itemCount: Int) {
            // Every insertion rebuilds the whole layout from the full list, not just the inserted
            // range. For example, inserting one item into three gives four freshly bound cells. A
            // null sender leaves the layout empty.
            binding.optionsLayout.removeAllViews()
            sender?.forEach { cellModel ->
                val cell = ManageDevicesCell(this@ManageDevicesSettingsActivity)
                cell.bindModel(cellModel)
                binding.optionsLayout.addView(cell)
            }
        }

        override fun onItemRangeMoved(sender: ObservableList<ManageDevicesCellModel>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        }

        override fun onItemRangeRemoved(sender: ObservableList<ManageDevicesCellModel>?, positionStart: Int, itemCount: Int) {
            val toIndex = positionStart + itemCount
            // Removal assumes child i matches list item i. With 3 children, positionStart 2 and
            // itemCount 2 give toIndex 4 > 3, so nothing is removed.
            if (toIndex <= binding.optionsLayout.childCount) {
                binding.optionsLayout.removeViews(positionStart, itemCount)
            }
        }
    }

    /**
     * Used by the error sheet. Cancel closes the tagged sheet, and confirm asks the view model to
     * start the dialer.
     */
    val phoneDialCallbacks: SGConfirmationBottomSheet.SheetArguments = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onCancel() {
            findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)?.dismiss()
        }

        override fun onConfirm() {
            val phoneNumber = getString(R.string.ManageDevices_KillSwitch_Error_PhoneNumber)
            // Whitespace is dropped before the number goes into the tel: URI.
            val digits = phoneNumber.filterNot { it.isWhitespace() }
            val intentFactory = viewModel.androidFrameworkClassFactory
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // The intent is built by the view model's factory and posted as an event instead of
            // being started here.
            viewModel.startActivityEvent.value = intentFactory.newActionIntentWithData(Intent.ACTION_DIAL, "tel:$digits")
        }
    }

    /**
     * Used by the kill switch sheet. Both buttons log the same event name and differ only in the
     * result attribute.
     */
    val killSwitchCallbacks: SGConfirmationBottomSheet.SheetArguments = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onCancel() {
            val event = AnalyticsEvent.Builder()
            event.name("manageDevices:fraudKillSwitchConfirmationClicked")
            event.attribute("result", "cancel")
            event.send(viewModel.eventLoggerProvider)
            confirmationSheet?.dismiss()
        }

        override fun onConfirm() {
            val event = AnalyticsEvent.Builder()
            event.name("manageDevices:fraudKillSwitchConfirmationClicked")
            event.attribute("result", "confirm")
            val analytics = viewModel.eventLoggerProvider
            event.send(analytics)
            // syncEvents runs right after the confirm event is sent and before the block starts.
            analytics.syncEvents()
            viewModel.showConfirmationLoadingEvent.value = getString(R.string.ManageDevices_KillSwitch_Locking_Message)
            // Launched in viewModelScope, so the block keeps running if the activity is recreated.
            // The sheet is not dismissed here.
            viewModel.viewModelScope.launch { viewModel.blockCustomerCoroutine() }
        }
    }

    /**
     * Mirrors navigateUp. super is never called, so the default back behaviour does not run.
     */
    override fun onBackPressed() {
        if (!viewModel.pendingRefresh) {
            viewModel.finishEvent.value = null
        }
    }

    companion object {
        /**
         * One tag is shared by both sheet types, so every lookup finds whichever sheet is
         * currently shown.
         */
        private const val CONFIRMATION_SHEET_TAG = "ConfirmationBottomSheet"
    }
}
