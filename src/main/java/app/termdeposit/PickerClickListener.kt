/*
 * Click handler that maps the view model's accounts to picker cells through AccountToCellMapper,
 * sends false on the picker's loading event, and posts a ShowPickerEvent with the accounts header
 * on pickerEvents.
 */
package app.termdeposit

import android.app.Application
import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class PickerClickListener(val viewModel: TermDepositChangeViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val acc = ArrayList<SGCellSimpleModel>()
        // Reads whatever loadAccounts last stored, so the list stays empty until loadAccounts or
        // validateAmount has run.
        acc.addAll(viewModel.accounts.asSequence().map(AccountToCellMapper(viewModel)))

        viewModel.accountPicker.loading.value = false

        val pickerHeader = viewModel.getApplication<Application>().getString(R.string.Accounts)
        val show = TermDepositChangeViewModel.ShowPickerEvent(headerText = pickerHeader, accounts = acc)
        viewModel.pickerEvents.value = show
    }
}
