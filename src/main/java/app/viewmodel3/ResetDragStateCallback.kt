/*
 * When its action fires, it sets the given account cell model's drag state back to RESET.
 */
package app.viewmodel3

import app.threading.ActionListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel

class ResetDragStateCallback(val item: SGAccountCellModel) : ActionListener {
    override fun onAction() {
        item.updateDragState(SGCellModel.DragState.RESET)
    }
}
