/*
 * Builds the to-account picker intent for the wrapper activity hosting the cell picker, with the
 * localized To label, loading off and the payee list state's items. It then decides what the
 * picker shows: the payee error message if one is set, else the items, else a fixed no-payees
 * message. The intent is posted through toAccountPickerIntent.
 */
package app.payments.confirm

import app.threading.ActionListener
import app.bundle.CellModelArgs
import app.media.ExtrasBundle as IntentExtrasBuilder
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment

class ToAccountPickerAction(private val viewModel: PaymentViewModel): ActionListener {

    override fun onAction() {
        viewModel.apply {
            val intent = facadeForAppContext.newIntentForClass(app, BNZFragmentWrapperActivity::class.java)
            val extras = IntentExtrasBuilder<Any>(intent, facadeForAppContext)
            extras.putSerializable("BZFBW_CI", SGCellPickerFragment::class.java)
            extras.setTypeExtra(R.style.DayNightAppTheme)
            val cellModel = CellModelArgs(intent)
            cellModel.setLoadEnabled(false)
            cellModel.putFlag("SGCPBWPDTE", true)
            val title = app.getString(nz.co.belretro.droidbanking.payments.R.string.To)
            cellModel.setTitle(title)

            val payeeGroup = payeeListState
            val items = payeeGroup.items
            cellModel.setItems(items)

            // A null error message is treated as empty, so only a non-empty message replaces the
            // list.
            var emptyMsg = payeeGroup.errorMessage
            if (emptyMsg == null) {
                emptyMsg = ""
            }

            val showEmptyMsgOnly = emptyMsg.isNotEmpty()
            val hasItems = items.isNotEmpty()

            val itemsBundle = cellModel.bundle
            // The message wins even when items exist; an error with three payees still sends the
            // message and SGCPBWPSH set to false.
            if (showEmptyMsgOnly) {
                itemsBundle.putString("FSGCPBWPM", emptyMsg)
                cellModel.putFlag("SGCPBWPSH", false)
            } else if (hasItems) {
                cellModel.putFlag("SGCPBWPSH", true)
            } else {
                itemsBundle.putString("FSGCPBWPM", "You don't have any payees, nor permission to pay someone new, sorry!")
                cellModel.putFlag("SGCPBWPSH", false)
            }

            toAccountPickerIntent.value = intent
            pickerClickable = false
        }
    }


}
