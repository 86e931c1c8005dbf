/*
 * Shows a dark-mode bottom sheet of account display settings: a header, a cell to switch between
 * grid and list, a reorder cell and, behind a feature flag, a feedback cell. setupDialog does all
 * the wiring. It inflates the layout, gets the view model, binds the recycler view with a click
 * listener, and observes view-model events for peek height, starting activities and dismissal. The
 * view model's viewMode is seeded from the saved mode, so onDismiss can log a layoutSwitch event
 * when the two differ. onConfigurationChanged and onDismiss read the lateinit viewModel, so they
 * rely on setupDialog having run first.
 */
package nz.co.belretro.droidbanking.accounts.home.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.accounts.databinding.QuickPayeeBinding
import injection.Injector
import javax.inject.Inject
import accounts.home.listeners.DismissSheetFunction
import accounts.home.listeners.SetPeekHeightFunction
import accounts.home.listeners.SettingsCellClickListener
import accounts.home.listeners.SettingsIntentStarter
import nz.co.belretro.droidbanking.accounts.R
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsSettingsBottomSheetViewModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import app.viewmodel3.SgTextViewFactory

class AccountsSettingsBottomSheetFragment : SGBaseBottomSheetFragmentDn() {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: AccountsSettingsBottomSheetViewModel
  lateinit var binding: QuickPayeeBinding
  lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

  init {
    // Injection runs at construction, so viewModelFactory is ready by the time setupDialog asks
    // ViewModelProvider for the view model.
    Injector.component.injectMembers(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // The peek height is recomputed after a configuration change and reaches the sheet through the
    // setBottomSheetPeekHeight event observed in setupDialog.
    viewModel.updateBottomSheetPeekHeight()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // An event is logged only when the view model's mode no longer matches the saved one, so
    // closing the sheet without a change logs nothing.
    if (viewModel.viewMode != viewModel.accountBalancesProvider.getSavedViewMode()) {
      val properties: MutableMap<String, String> = mutableMapOf()
      // The from and to values are chosen from the view model's current mode alone.
      when (viewModel.viewMode) {
        IAccountBalancesProvider.ViewMode.Grid -> {
          properties["from"] = "grid"
          properties["to"] = "list"
        }
        IAccountBalancesProvider.ViewMode.List -> {
          properties["from"] = "list"
          properties["to"] = "grid"
        }
      }
      viewModel.eventLoggerProvider.logEvent(
          EventDTO("layoutSwitch", properties)
      )
    }
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    val contentView = dialog.layoutInflater.inflate(
        R.layout.accounts_settings_bottom_sheet,
        null,
        false
    )
    dialog.setContentView(contentView)

    // The view model is scoped to this fragment and is created through the injected factory.
    viewModel = ViewModelProvider(this, viewModelFactory).get(AccountsSettingsBottomSheetViewModel::class.java)

    binding = QuickPayeeBinding.bind(contentView)
    binding.recyclerView.apply {
      darkMode = true
      setUpAdapter(SettingsCellClickListener(this@AccountsSettingsBottomSheetFragment))
    }
    binding.viewModel = viewModel

    // BottomSheetBehavior.from is given the container around the inflated content, not contentView
    // itself.
    val parent = contentView.parent as View
    bottomSheetBehavior = BottomSheetBehavior.from(parent)

    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // A sheet dragged down to the hidden state is dismissed, which also runs onDismiss and its
        // logging.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          dismiss()
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    })

    // These observers route view-model requests back to this fragment: setting the peek height,
    // starting an activity and dismissing the sheet.
    viewModel.events.setBottomSheetPeekHeight.observe(this, SetPeekHeightFunction(this))
    viewModel.events.startActivity.observe(this, SettingsIntentStarter(this))
    viewModel.events.dismissBottomSheet.observe(this, DismissSheetFunction(this))

    // viewMode is seeded with the saved mode; onDismiss later compares against it to decide
    // whether to log.
    viewModel.viewMode = viewModel.accountBalancesProvider.getSavedViewMode()
    viewModel.updateBottomSheetPeekHeight()

    with(viewModel) {
      val context = app

      // Add initial cell model
      val headerModel = SGCellBasicMessageModel(SgTextViewFactory)
      headerModel.backgroundColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
      headerModel.text.set(context.getString(R.string.AccountsSettingsBottomSheet_AccountDisplayOptions))
      headerModel.textStyle.set(1)
      cellList.items.add(headerModel)

      // Add other cell models
      when (viewModel.accountBalancesProvider.getSavedViewMode()) {
        IAccountBalancesProvider.ViewMode.Grid ->
          addCellModel(
              nz.co.belretro.droidbanking.R.drawable.ic_accounts_list_dn,
              context.getString(R.string.AccountsSettingsBottomSheet_ViewAsList)
          )
        IAccountBalancesProvider.ViewMode.List ->
          addCellModel(
              nz.co.belretro.droidbanking.R.drawable.sg_icon_nav_accounts_grid_dn,
              context.getString(R.string.AccountsSettingsBottomSheet_ViewAsGrid)
          )
      }

      addCellModel(
          nz.co.belretro.droidbanking.R.drawable.ic_reorder_dn,
          context.getString(R.string.AccountsSettingsBottomSheet_ChangeAccountOrder)
      )

      // The feedback cell is added last and only when the flag is enabled, so the list holds three
      // or four cells, counting the header.
      if (viewModel.launchDarklyProvider.isEnabled(BooleanFlag.NEW_HOME_SCREEN_FEEDBACK_ENABLED)) {
        addCellModel(
            nz.co.belretro.droidbanking.R.drawable.sg_icon_document_text_dn,
            context.getString(R.string.AccountsSettingsBottomSheet_Feedback)
        )
      }
    }
  }
}
