/*
 * Builds an intent for the fragment wrapper activity that hosts the cell picker fragment in the
 * day-night theme. The picker is titled with the localized From label and filled with the account
 * selection's cell models. The intent is then posted through fromAccountPickerIntent.
 */
package app.payments.confirm

import app.threading.ActionListener
import app.bundle.CellModelArgs
import app.media.ExtrasBundle as IntentExtrasBuilder
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment

class FromAccountPickerAction(private val viewModel: PaymentViewModel): ActionListener {

    override fun onAction() {
        viewModel.apply {
            val intent = facadeForAppContext.newIntentForClass(app, BNZFragmentWrapperActivity::class.java)
            val extras = IntentExtrasBuilder<Any>(intent, facadeForAppContext)
            extras.putSerializable("BZFBW_CI", SGCellPickerFragment::class.java)
            extras.setTypeExtra(R.style.DayNightAppTheme)

            val cellModel = CellModelArgs(intent)
            cellModel.putFlag("SGCPBWPDLE", false)
            cellModel.putFlag("SGCPBWPDTE", true)
            val title = app.getString(nz.co.belretro.droidbanking.payments.R.string.From)
            cellModel.setTitle(title)

            val items = accountSelection.cellModels
            cellModel.setItems(items)
            fromAccountPickerIntent.value = intent
            // The to-account picker action clears pickerClickable in the same way after posting
            // its intent.
            pickerClickable = false
        }
    }
}
