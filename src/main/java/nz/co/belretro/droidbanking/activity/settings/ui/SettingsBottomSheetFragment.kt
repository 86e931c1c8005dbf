/*
 * Bottom sheet that lists display options (a header, grid and list toggles, and an account-order
 * row) in a recycler view backed by the view model's feedCells. Dependencies are injected when the
 * fragment is constructed. setupDialog then inflates and binds the content, obtains the view model
 * and rebuilds the cell list. It also hooks the sheet's state callback and subscribes to the view
 * model's events. The view mode saved at setup is compared with the current saved mode on dismiss
 * to decide whether to log an "options" event. A flag on the view model decides whether an
 * accounts-changed event is posted. viewModel is lateinit and assigned only in setupDialog, so
 * onConfigurationChanged and onDismiss rely on setup having run first.
 */
package nz.co.belretro.droidbanking.activity.settings.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding6.StatusPanelListBaseBinding
import app.di.providers.InjectorHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel
import nz.co.belretro.droidbanking.activity.settings.logic.SettingsBottomSheetAccountListHeaderModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider.ViewMode
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import app.balances.di.GridModeClickListener
import app.balances.di.ListModeClickListener
import app.balances.di.SettingsBottomSheetViewModel
import settingssheet.AccountListHeaderCellFactory
import settingssheet.DialogShower
import settingssheet.IntentStarter
import settingssheet.PeekHeightSetter
import settingssheet.SettingsCellClickListener

class SettingsBottomSheetFragment : SGBaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SettingsBottomSheetViewModel
    private lateinit var binding: StatusPanelListBaseBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        // Injection runs in the constructor, so viewModelFactory is set before setupDialog uses
        // it.
        InjectorHolder.getInjector().injectSettings(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the peek height after a configuration change, such as rotation, since the
        // available height may differ.
        viewModel.updatePeekHeight()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Log change of activity view mode or account feed selection
        val savedViewMode = viewModel.viewMode
        // viewModel.viewMode holds the mode recorded in setupDialog; this reads the mode saved by
        // the time the sheet closes.
        val currentViewMode = viewModel.accountBalancesProvider.getSavedViewMode()
        // This is a reference comparison, so the event is logged only when the two mode objects
        // differ.
        if (savedViewMode !== currentViewMode) {
            val contextMap = LinkedHashMap<String, String>()
            // A stored tab value of 0 maps to "accounts"; any other value maps to "activityFeed".
            val source = viewModel.sharedPreferencesProvider.getIntForKey(PersonalSharedPreferenceKey.ACCOUNT_AND_FEED_SELECTED_TAB)
            contextMap.put("source", if (source == 0) "accounts" else "activityFeed")
            // List maps to "list" and every other mode to "grid". For example, switching to list
            // while on tab 0 logs {source=accounts, view=list} in that insertion order.
            val view = if (viewModel.accountBalancesProvider.getSavedViewMode() === ViewMode.List) "list" else "grid"
            contextMap.put("view", view)
            val eventDTO = EventDTO("options", contextMap)
            viewModel.eventLoggerProvider.logEvent(eventDTO)
        }

        // The accounts-changed event is posted independently of the view-mode event, so one
        // dismiss can produce both.
        if (viewModel.accountsChanged) {
            val eventDTO = ActivityHomeViewModel.AccountsChangedEvent()
            viewModel.personalEventBusProvider.post(eventDTO)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with no parent; the dialog becomes its parent through setContentView.
        val contentView = dialog.layoutInflater.inflate(R.layout.settings_bottom_sheet, null, false)

        dialog.setContentView(contentView)

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProvider(this, viewModelFactory)[SettingsBottomSheetViewModel::class.java]
        // The non-null assertion throws if the inflated view cannot be bound as this binding type.
        binding = DataBindingUtil.bind<StatusPanelListBaseBinding>(contentView, DataBindingUtil.getDefaultComponent())!!
        // Clears any cells from an earlier setup so the four option rows are not duplicated.
        viewModel.feedCells.cells.clear()

        // Set up the cell list
        binding.recyclerView.setCustomViewHolderGenerator(AccountListHeaderCellFactory())
        binding.recyclerView.setOnCellClickListener(SettingsCellClickListener(this))
        binding.viewModel = viewModel

        // Attach the custom behaviour to the bottom sheet's view parent
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) { }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet to hidden dismisses the fragment, so the dialog and onDismiss
                // logging also run.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss() // fully close the sheet
                }
            }
        })

        // subscribe to view model events
        viewModel.events.setBottomSheetPeekHeight.observe(this, Observer(PeekHeightSetter(this)))
        viewModel.events.showInformationDialog.observe(this, Observer(DialogShower(this)))
        viewModel.events.startActivity.observe(this, Observer(IntentStarter(this)))

        // Snapshot compared against the saved mode in onDismiss.
        viewModel.viewMode = viewModel.accountBalancesProvider.getSavedViewMode()

        viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        viewModel.updatePeekHeight()

        // set up options items
        val sectionHeaderCell = SettingsBottomSheetAccountListHeaderModel()
        // Strings are resolved through the view model's Application rather than the dialog
        // context.
        sectionHeaderCell.title.set(viewModel.getApplication<android.app.Application>().getString(R.string.SettingsBottomSheet_Options))
        sectionHeaderCell.selected.set(true)
        sectionHeaderCell.subtitle.set(viewModel.getApplication<android.app.Application>().getString(R.string.SettingsBottomSheet_Accounts))
        sectionHeaderCell.showDivider.set(false)
        sectionHeaderCell.showArrow.set(false)

        val cellModels = viewModel.feedCells.cells
        // The order of adds sets the row order: header, grid, list, then account order.
        cellModels.add(sectionHeaderCell)

        // grid mode cell
        val gridModeCell = viewModel.firstToggleModel
        gridModeCell.title.set(viewModel.getApplication<android.app.Application>().getString(R.string.SettingsBottomSheet_ViewAsAGrid))
        gridModeCell.textColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
        gridModeCell.image.imageResId.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_nav_accounts_grid)
        // Only one of the two switches can start on, because the saved mode is compared with Grid
        // here and with List below.
        gridModeCell.switchOn.set(viewModel.accountBalancesProvider.getSavedViewMode() == ViewMode.Grid)
        gridModeCell.dividerType = SGCellDividerType.None
        gridModeCell.visible.set(true)
        // Toggle handling is delegated to listeners that receive the view model.
        gridModeCell.clickListener.set(GridModeClickListener(viewModel))
        cellModels.add(gridModeCell)

        // list mode cell
        val listModeCell = viewModel.secondToggleModel
        listModeCell.title.set(viewModel.getApplication<android.app.Application>().getString(R.string.SettingsBottomSheet_ViewAsAList))
        listModeCell.textColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
        listModeCell.image.imageResId.set(nz.co.belretro.droidbanking.R.drawable.ic_accounts_list)
        listModeCell.switchOn.set(viewModel.accountBalancesProvider.getSavedViewMode() == ViewMode.List)
        listModeCell.visible.set(true)
        // Unlike the grid row above it, this row draws a left-indented divider.
        listModeCell.dividerType = SGCellDividerType.IndentLeft
        listModeCell.clickListener.set(ListModeClickListener(viewModel))
        cellModels.add(listModeCell)

        // sort accounts cell
        val cellFlexiModel = SGCellFlexiModel()
        cellFlexiModel.style.iconResId.set(nz.co.belretro.droidbanking.R.drawable.ic_reorder)
        cellFlexiModel.imageWidth.set(nz.co.belretro.droidbanking.R.dimen.SG_Cell_Image_Small_Size)
        cellFlexiModel.imageHeight.set(nz.co.belretro.droidbanking.R.dimen.SG_Cell_Image_Small_Size)
        cellFlexiModel.showDivider.set(true)
        cellFlexiModel.subtitleText.set(viewModel.getApplication<android.app.Application>().getString(nz.co.belretro.droidbanking.R.string.FenleToNavMenu_Settings_AccountOrder))
        cellFlexiModel.detailText.set(viewModel.getApplication<android.app.Application>().getString(nz.co.belretro.droidbanking.R.string.FenleToNavMenu_Settings_AccountOrder_SubText))
        // A full-width divider separates the account-order row from whatever follows.
        cellFlexiModel.dividerType = SGCellDividerType.FullWidth

        cellModels.add(cellFlexiModel)

        // The status handling below runs only when this release flag is enabled.
        if(viewModel.releaseControlProvider.isMaestroActivityFeedEnabled()) {
            when(viewModel.sessionProvider.getPfmStatus()) {
                null -> {
                    // With no status yet, uiInitialised runs in a coroutine on viewModelScope, so
                    // it is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.uiInitialised()
                    }
                }
                else -> {
                    // Reads the status again from the session provider and passes it to the view
                    // model for parsing.
                    viewModel.parseStatusDTO(viewModel.sessionProvider.getPfmStatus()!!)
                }
            }
        }
    }
}
