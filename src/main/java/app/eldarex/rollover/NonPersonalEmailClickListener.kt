/*
 * Click handler that builds cancelable dialog params showing the
 * HomeLoan_Rollover_EmailPopUpNonPersonal message with a single OK button. It posts them through
 * the view model's dialogEvent and does not show a dialog itself. The message text comes from the
 * module's resources and the button label from the app-level R.
 */
package app.eldarex.rollover

import android.view.View
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class NonPersonalEmailClickListener constructor(private val viewModel: RolloverAgreeTermsViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = viewModel.application

        val message = context.getString(R.string.HomeLoan_Rollover_EmailPopUpNonPersonal)
        val params = SGMaterialAlertDialogFragment.DialogParams().apply {
            this.message = message
            this.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
            this.cancelable = true
        }

        viewModel.dialogEvent.setValue(params)
    }
}
