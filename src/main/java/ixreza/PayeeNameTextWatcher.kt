package ixreza

import app.banking.ui.SimpleTextWatcher
import app.dalnoto.DalnoToCreateViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

/**
 * Watches the payee name field of the payee creation form: each change is kept in the field's
 * value and the submit state is recomputed.
 */
class PayeeNameTextWatcher(private val viewModel: DalnoToCreateViewModel, private val model: SGCellFormModel) : SimpleTextWatcher() {
    override fun onNewText(text: String) {
        model.value.set(text)
        viewModel.updateSubmitState()
    }
}
