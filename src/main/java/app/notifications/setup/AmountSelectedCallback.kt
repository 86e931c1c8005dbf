/*
 * Action bound to one amount row; when it fires, it publishes that row's amount to the amount
 * selector view model.
 */
package app.notifications.setup

import app.threading.ActionListener
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.AmountCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AmountSelectedCallback(val viewModel: AmountSelectViewModel, val amountCellModel: SGCellModel) : ActionListener {

    override fun onAction() {
        // The cell must be an AmountCellModel, or the cast throws.
        viewModel.amountSelected.value = (amountCellModel as AmountCellModel).amount
    }
}
