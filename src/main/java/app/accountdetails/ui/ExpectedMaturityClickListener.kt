/*
 * Handles any click by asking the owning view model to show an information dialog. It builds
 * dialog parameters with a fixed title, message and close label, then assigns them to the view
 * model's infoDialog value.
 */
package app.accountdetails.ui

import android.view.View
import androidx.annotation.StringRes
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ExpectedMaturityClickListener(
    val owner: BusinessAccountDetailsViewModel,
) : View.OnClickListener {
    override fun onClick(v: View) =
        infoDialog(
            title = R.string.AccountDetails_ExpectedMaturityDialogTitle,
            message = R.string.AccountDetails_ExpectedMaturityDialogText
        )

    private fun infoDialog(@StringRes title: Int, @StringRes message: Int) {
        // Text is resolved through the application here, so observers of infoDialog get finished
        // strings, not resource IDs.
        val application = owner.getApplication<android.app.Application>()
        owner.infoDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            this.title = application.getString(title)
            this.message = application.getString(message)
            this.positiveText = application.getString(nz.co.belretro.droidbanking.R.string.Close)
        }
    }
}
