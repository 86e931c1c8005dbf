/*
 * Posts the maturity tooltip text with a null title and an OK label to showInformationDialog when
 * clicked. The tooltip string comes from the accountsDrameZa R and OK from the app-wide R.
 */
package app.injection.core

import android.view.View
import nz.co.belretro.droidbanking.accountsDrameZa.R

class MaturityTooltipClickListener (private val viewModel: DrameZaAccountDetailsViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val application = viewModel.getApplication<android.app.Application>()
        viewModel.showInformationDialog.value = Triple(
            null,
            application.getString(R.string.AccountDetails_TermDepositMaturityToolTip),
            application.getString(nz.co.belretro.droidbanking.R.string.Ok)
        )
    }
}
