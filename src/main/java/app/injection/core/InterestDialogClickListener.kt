/*
 * When clicked, posts a title, message and button triple to the view model's
 * showInformationDialog. It uses income-accrued wording when isIncome is true and interest wording
 * otherwise, and both use the shared OK label.
 */
package app.injection.core

import android.view.View
import nz.co.belretro.droidbanking.R

class InterestDialogClickListener (private val isIncome: Boolean, private val viewModel: DrameZaAccountDetailsViewModel) : View.OnClickListener  {
    override fun onClick(v: View?) {
        // Strings are looked up from the application at each click, not cached when the listener
        // is built.
        val application = viewModel.getApplication<android.app.Application>()
        val showInformationDialog = viewModel.showInformationDialog
        if (isIncome) {
            showInformationDialog.setValue(
                Triple(
                    application.getString(R.string.AccountDetails_IncomeAccrued),
                    application.getString(R.string.AccountDetails_IncomeDialogMessage),
                    application.getString(R.string.Ok)
                )
            )
        } else {
            showInformationDialog.setValue(
                Triple(
                    application.getString(R.string.AccountDetails_InterestDialogTitle),
                    application.getString(R.string.AccountDetails_InterestDialogMessage),
                    application.getString(R.string.Ok)
                )
            )
        }
    }
}
