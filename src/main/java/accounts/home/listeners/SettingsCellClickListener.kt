/*
 * Runs the action for a tapped settings cell. The cell's title is compared with localized strings
 * to pick the action. Grid and List post a ViewModeEvent on the event bus and then store the mode.
 * Change account order and Feedback build an Intent and publish it through startActivityEvent.
 * Every matched action ends by setting dismissBottomSheetEvent. Other titles, and cells that are
 * not SGCellBaseDataTwoDModel, do nothing.
 */
package accounts.home.listeners

import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.accounts.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel

/**
 * Handles a click on a settings cell, matched by the cell's title.
 */
internal class SettingsCellClickListener(private val fragment: AccountsSettingsBottomSheetFragment) :
    CellViewHolder.OnCellClickListener {

    /**
     * i indexes viewModel.cellList.items. An out-of-range index throws, and a non-SGCellModel entry
     * fails the cast.
     */
    override fun onCellClick(i: Int) {
        val viewModel = fragment.viewModel
        // Entries that are not SGCellBaseDataTwoDModel pass the cast and are then ignored by the
        // check below.
        val model = viewModel.cellList.items[i] as SGCellModel
        if (model is SGCellBaseDataTwoDModel) {
            val context = viewModel.app
            val accountBalancesProvider = viewModel.accountBalancesProvider
            val eventBus = viewModel.personalEventBusProvider
            val dismissBottomSheetEvent = viewModel.dismissBottomSheetEvent
            val title = model.primaryText
            // The match uses string equality against the current locale's text, so the cell titles
            // and these resources must match exactly. Each branch reads the title again.
            if (context.getString(R.string.AccountsSettingsBottomSheet_ViewAsGrid) == title.get()) {
                val mode = IAccountBalancesProvider.ViewMode.Grid
                // The event is posted before the mode is stored, so bus listeners run before
                // setViewMode.
                eventBus.post(AccountsHostViewModel.ViewModeEvent(mode))
                accountBalancesProvider.setViewMode(mode)
                // In every matched branch this is the last step, after the mode or intent has been
                // handled.
                dismissBottomSheetEvent.value = null
            } else if (context.getString(R.string.AccountsSettingsBottomSheet_ViewAsList) == title.get()) {
                val mode = IAccountBalancesProvider.ViewMode.List
                eventBus.post(AccountsHostViewModel.ViewModeEvent(mode))
                accountBalancesProvider.setViewMode(mode)
                dismissBottomSheetEvent.value = null
            } else {
                val startActivityEvent = viewModel.startActivityEvent
                val androidFrameworkClassFactory = viewModel.androidFrameworkClassFactory
                // startActivityEvent and androidFrameworkClassFactory are fetched only for titles
                // that are not Grid or List.
                if (context.getString(R.string.AccountsSettingsBottomSheet_ChangeAccountOrder) == title.get()) {
                    val intent = androidFrameworkClassFactory.newIntentForClass(context, ObsaNixActivity::class.java)
                    // The extra "Source" = "Options" is set on the intent before it is published.
                    intent.putExtra("Source", "Options")
                    startActivityEvent.value = intent
                    dismissBottomSheetEvent.value = null
                } else if (context.getString(R.string.AccountsSettingsBottomSheet_Feedback) == title.get()) {
                    val intent = androidFrameworkClassFactory.newIntentForClass(context, CustomWwwFormWrapperActivity::class.java)
                    // The two parts are joined with no separator, so baseUrl must end in whatever
                    // the relative path expects.
                    val url = viewModel.configurationProvider.baseUrl() +
                        context.getString(R.string.AccountsSettingsBottomSheet_Feedback_Url)
                    // The builder is given the same intent instance that is published below.
                    val builder = CustomFormBuilder(intent, androidFrameworkClassFactory)
                    builder.setUrl(url)
                    builder.setTitle(context.getString(R.string.AccountsSettingsBottomSheet_Feedback_Title))
                    builder.setCategory("HomeScreenSendFeedback")
                    builder.setShowProgress(true)
                    // Publishing happens only after all builder calls have been made.
                    startActivityEvent.value = intent
                    dismissBottomSheetEvent.value = null
                }
            }
        }
    }
}
