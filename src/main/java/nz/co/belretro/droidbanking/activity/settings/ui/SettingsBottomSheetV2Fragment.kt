/*
 * Builds a dark-mode bottom sheet of settings cells, driven by a SettingsBottomSheetV2ViewModel
 * scoped to this fragment. setupDialog does all the wiring. It inflates and binds the layout and
 * sets up the recycler and its click listener. It makes a swipe to hidden dismiss the dialog, and
 * routes three view model event streams to observers for peek height, dialogs and activity
 * launches. It then seeds the cell list with a header, followed by either personal financial
 * management content or an error info cell, depending on a release flag. On dismiss, a
 * SettingsChangedEvent is posted only if the view model reports switchCompleted.
 */
package nz.co.belretro.droidbanking.activity.settings.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding6.SettingsV2BottomSheetBinding
import app.di.providers.InjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import app.balances.di.InitialiseUiCoroutine
import app.balances.di.SettingsBottomSheetV2ViewModel
import app.factories2.SGTextHeaderViewFactory as SettingsHeaderAction
import settingssheet.AccountListHeaderCellFactoryV2
import settingssheet.DialogShowerV2
import settingssheet.IntentStarterV2
import settingssheet.PeekHeightSetterV2
import settingssheet.SettingsCellV2ClickListener

class SettingsBottomSheetV2Fragment : SGBaseBottomSheetFragmentDn() {
    init {
        // Injection runs during construction, before setupDialog reads viewModelFactory; the
        // lateinit fields below have no initializers, so nothing later in construction overwrites
        // what is injected.
        InjectorHolder.getInjector().injectSettingsV2(this)
    }
    //region: lifecycle and creation
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //Changes peek height on screen rotation
        viewModel.updatePeekHeight()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.switchCompleted) {
            //Lets ActivityHomeViewModel know that the settings have changed
            viewModel.personalEventBusProvider.post(ActivityHomeViewModel.SettingsChangedEvent())
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(R.layout.settings_v2_bottom_sheet, null, false)
        dialog.setContentView(contentView)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsBottomSheetV2ViewModel::class.java)

        binding = DataBindingUtil.bind<SettingsV2BottomSheetBinding>(contentView)!!
        with(binding.recyclerView) {
            darkMode = true
            setCustomViewHolderGenerator(AccountListHeaderCellFactoryV2())
        }

        val settingsCellClickListener = SettingsCellV2ClickListener(this)
        binding.recyclerView.setUpAdapter(settingsCellClickListener)
        binding.viewModel = viewModel
        // BottomSheetBehavior.from throws unless the content view's parent carries a
        // BottomSheetBehavior in its layout params, so this must run after setContentView.
        val behaviour = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior = behaviour
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet fully hidden dismisses the dialog, which also triggers
                // onDismiss and its possible SettingsChangedEvent.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
        // Each observer is tied to this fragment's lifecycle, so events stop being delivered once
        // the fragment is destroyed.
        viewModel.events.setBottomSheetPeekHeight.observe(this, PeekHeightSetterV2(this))
        viewModel.events.showInformationDialog.observe(this, DialogShowerV2(this))
        viewModel.events.startActivity.observe(this, IntentStarterV2(this))

        // Fills the sheet with its header cell and the personal financial management status
        val settingsViewModel = viewModel
        settingsViewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        settingsViewModel.updatePeekHeight()
        val headerModel = SGCellBasicMessageModel(SettingsHeaderAction)
        headerModel.backgroundColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
        headerModel.text.set(settingsViewModel.app.getString(R.string.SettingsBottomSheet_Activity_Options))
        headerModel.textStyle.set(1)
        // The header is added before any status cells, so it stays the first cell in the list.
        settingsViewModel.cellsState.cells.add(headerModel)
        if (settingsViewModel.releaseControlProvider.isMaestroActivityFeedEnabled()) {
            // With no cached status, InitialiseUiCoroutine loads it on viewModelScope; otherwise
            // the cached status is handled at once, on the main path of setupDialog.
            if (settingsViewModel.sessionProvider.pfmStatus == null) {
                settingsViewModel.viewModelScope.launch {
                    InitialiseUiCoroutine(settingsViewModel)()
                }
            } else {
                settingsViewModel.handleFinancialStatus(settingsViewModel.sessionProvider.pfmStatus!!)
            }
        } else {
            // With the release flag off, the sheet shows only the header and this error text.
            settingsViewModel.addInfoCell(
                settingsViewModel.app.getString(R.string.SettingsBottomSheet_Activity_Error),
                null
            )
        }
    }
    //endregion

    //region: fields
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in setupDialog; reading it earlier, for example from onConfigurationChanged before
     * setup, throws.
     */
    lateinit var viewModel: SettingsBottomSheetV2ViewModel
    lateinit var binding: SettingsV2BottomSheetBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    //endregion
}
