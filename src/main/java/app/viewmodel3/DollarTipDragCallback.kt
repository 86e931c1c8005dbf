/*
 * When its action fires, it emits a dollar-tip drag-shadow event paired with the view model's
 * currently selected position.
 */
package app.viewmodel3

import app.threading.ActionListener
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.accounts.home.ui.DragShadowBuilder

class DollarTipDragCallback(val viewModel: AccountsHostViewModel) : ActionListener {
    override fun onAction() {
        viewModel.dragShadowEvent.value = Pair(DragShadowBuilder.DragShadowType.DollarTip, viewModel.selectedPosition)
    }
}
