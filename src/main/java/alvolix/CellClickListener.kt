/*
 * Routes a cell click by the type code. Code 0 treats target as the settings fragment and toggles
 * a fast-balance item's selection. Code 1 forwards the position to a bound model's menu-click
 * handler. Any other code treats target as a dialog picker and reports a single selection. Target
 * is cast to whatever the code expects, so a mismatched pair throws ClassCastException.
 */
package alvolix

import android.app.Application
import app.databinding7.RecyclerModelBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.jalterio.settings.logic.models.FastBalanceItemModel
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.dialogpicker.ui.SGDialogPicker

class CellClickListener(
    val target: Any,
    val type: Int
) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {

        when (type) {
            0 -> {
                val viewModel = (target as AlvoLixSettingFragment).viewModel
                // Nothing happens unless the view model's netguard provider reports a token.
                if (viewModel.netguardProvider.hasToken()) {
                    val state = viewModel.state
                    // Clicks act only while the switch is on, and a position past the item list is ignored.
                    if (state.switchModel.switchOn.get() && position < state.items.size) {
                        // The cast assumes every entry in items is a FastBalanceItemModel.
                        val model = state.items[position] as FastBalanceItemModel
                        // Items with an empty account hash never change selection.
                        if (model.accountHash.isNotEmpty()) {
                            // Selecting another item is refused once 9 are already selected
                            if (!model.switchOn.get() && viewModel.countSelected() >= 9) {
                                // With 9 already selected and this item off, a limit dialog is
                                // posted to alertDialog instead of toggling. With 8 selected, or
                                // when turning an item off, the click reaches the toggle branch.
                                val params = SGMaterialAlertDialogFragment.DialogParams()
                                val context = viewModel.getApplication<Application>()
                                params.title = context.getString(R.string.FastBalanceConfiguration_LimitReachedTitle)
                                params.message = context.getString(R.string.FastBalanceConfiguration_LimitReachedMessage, 9)
                                params.positiveText = context.getString(R.string.Close)
                                params.isCancelable = true
                                viewModel.alertDialog.value = params
                            } else {
                                model.toggleSwitch()
                                // active flips on each toggle, so toggling the same item twice
                                // leaves it unmodified.
                                model.active = !model.active
                            }
                            // The save button is re-evaluated both when the selection was refused
                            // and when it was toggled.
                            viewModel.updateSaveButton()
                        }
                    }
                }
            }
            // When no model is bound, the click is dropped.
            1 -> (target as RecyclerModelBinding).mModel?.onMenuItemClicked(position)
            else -> {
                val viewLogic = (target as SGDialogPicker).viewLogic
                // itemSelected latches on the first click, so only that click notifies the
                // delegate and dismisses the picker.
                if (!viewLogic.itemSelected) {
                    viewLogic.itemSelected = true
                    viewLogic.delegate.onItemSelected(position, viewLogic.data)
                    viewLogic.delegate.dismiss()
                }
            }
        }
    }
}
