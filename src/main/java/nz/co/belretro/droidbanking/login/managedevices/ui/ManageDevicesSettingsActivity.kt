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
import com.google.android.play.core.assetpacks.d1_2
import app.databinding2.ManageDevicesSettingsBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import extensions.findConfirmationBottomSheet
import extensions.showConfirmationBottomSheet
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

    val viewModel by viewModels<ManageDevicesSettingsViewModel> { viewModelFactory }

    lateinit var binding: ManageDevicesSettingsBinding

    override fun handleBackNavigation() {
        // Back does nothing while pendingRefresh is true. Otherwise it only sets finishAction.
        if (!viewModel.pendingRefresh) {
            viewModel.finishAction.value = null
        }
    }

    var peekAnimation: Animation? = null
    var confirmationSheet: SGConfirmationBottomSheet? = null

    /**
     * Injection runs at construction so viewModelFactory is set before the lazy viewModel is first
     * read in onCreate. Passing this from the constructor is why LeakingThis is suppressed.
     */
    init {
        @Suppress("LeakingThis")
        (LoginComponentHolder.component as AppInjector).injectManageDevicesSettingsActivity(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced unless isEnabledFlag is set.
        if (!screenConfigProvider.isEnabledFlag) requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        peekAnimation = AnimationUtils.loadAnimation(this, R.anim.peek)
        setToolbarTitleText(getString(R.string.ManageDevices_Title))

        binding = DataBindingUtil.setContentView(this, R.layout.manage_devices_settings_activity)
        binding.viewModel = viewModel

        lifecycle.addObserver(viewModel)

        viewModel.events.finishActivity.observe(this, FinishActivityLambda(this))
        viewModel.events.startActivity.observe(this, StartActivityLambda(this))
        viewModel.events.showAlertDialog.observe(this, ShowAlertDialogLambda(this))
        viewModel.events.scheduleCellReveal.observe(this, ScheduleCellRevealLambda(this))
        viewModel.viewState.cells.addOnListChangedCallback(cellListCallback)
        viewModel.events.scheduleCellRevealDelayed.observe(this, ScheduleCellRevealDelayedLambda(this))

        viewModel.events.showKillSwitchConfirmation.observe(this) { action ->
            confirmationSheet = findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)
            // A sheet already found under the tag is reused with this activity's callbacks
            // reattached, so a second copy is never shown. A new sheet is created only when none
            // exists.
            confirmationSheet = confirmationSheet?.apply { attachCallbacks(killSwitchCallbacks) } ?:
                showConfirmationBottomSheet(action!!, killSwitchCallbacks, CONFIRMATION_SHEET_TAG)
        }
        viewModel.events.showPhoneDialConfirmation.observe(this) { action ->
            findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)?.dismiss()
            confirmationSheet = showConfirmationBottomSheet(action!!, phoneDialCallbacks, CONFIRMATION_SHEET_TAG)
        }
        viewModel.events.showConfirmationMessage.observe(this, ShowConfirmationMessageLambda(this))
        viewModel.events.showStatusPanel.observe(this, ShowStatusPanelLambda(this))
        viewModel.events.dismissConfirmation.observe(this, DismissConfirmationLambda(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model can outlive this activity, and its list would otherwise keep this
        // callback, which holds the activity and binding.
        viewModel.viewState.cells.removeOnListChangedCallback(cellListCallback)
    }

    val cellListCallback = object : ObservableList.OnListChangedCallback<ObservableList<ManageDevicesCellModel>>() {
        override fun onChanged(sender: ObservableList<ManageDevicesCellModel>?) {
        }

        override fun onItemRangeChanged(sender: ObservableList<ManageDevicesCellModel>?, positionStart: Int, itemCount: Int) {
        }

        override fun onItemRangeInserted(sender: ObservableList<ManageDevicesCellModel>?, positionStart: Int, itemCount: Int) {
            // Every insertion rebuilds all cells from the full list, not just the inserted range,
            // so child views always follow list order.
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
            // Removal is skipped when the range reaches past the existing children. For example,
            // positionStart 2 and itemCount 3 give toIndex 5, which needs at least 5 children.
            if (toIndex <= binding.optionsLayout.childCount) {
                binding.optionsLayout.removeViews(positionStart, itemCount)
            }
        }
    }

    val phoneDialCallbacks: SGConfirmationBottomSheet.SheetArguments = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onCancel() {
            findConfirmationBottomSheet(CONFIRMATION_SHEET_TAG)?.dismiss()
        }

        override fun onConfirm() {
            val phoneNumber = viewModel.resources.getString(R.string.ManageDevices_KillSwitch_Error_PhoneNumber)
            // Characters for which d1_2.g returns true are dropped before the number goes into the
            // tel: URI.
            val digits = phoneNumber.filterNot { d1_2.g(it) }
            val intentFactory = viewModel.intentFactory
            viewModel.dialerIntent.value = intentFactory.createIntent(intentFactory.parseUri("tel:$digits"), Intent.ACTION_DIAL)
        }
    }

    val killSwitchCallbacks: SGConfirmationBottomSheet.SheetArguments = object : SGConfirmationBottomSheet.SheetArguments() {
        override fun onCancel() {
            val event = AnalyticsEvent.Builder()
            event.name("manageDevices:fraudKillSwitchConfirmationClicked")
            event.attribute("result", "cancel")
            event.send(viewModel.analytics)
            confirmationSheet?.dismiss()
        }

        override fun onConfirm() {
            val event = AnalyticsEvent.Builder()
            event.name("manageDevices:fraudKillSwitchConfirmationClicked")
            event.attribute("result", "confirm")
            val analytics = viewModel.analytics
            event.send(analytics)
            // The confirm event is flushed immediately rather than left queued, before
            // blockCustomer is launched.
            analytics.flush()
            viewModel.progressMessage.value = viewModel.resources.getString(R.string.ManageDevices_KillSwitch_Locking_Message)
            // Launched in viewModelScope, so blocking continues if this activity is recreated.
            viewModel.viewModelScope.launch { viewModel.blockCustomer() }
        }
    }

    override fun onBackPressed() {
        // Same rule as handleBackNavigation: back is ignored while a refresh is pending.
        if (!viewModel.pendingRefresh) {
            viewModel.finishAction.value = null
        }
    }

    companion object {
        private const val CONFIRMATION_SHEET_TAG = "ConfirmationBottomSheet"
    }
}
