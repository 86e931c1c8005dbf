/*
 * On click, hides the keyboard and writes both headers onto the state's statement details. The
 * optional wording is used when someone new is selected. It then posts an intent for the statement
 * details activity that carries those details.
 */
package app.payments.confirm

import android.view.View
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity

class StatementHeadersClickListener(private val viewModel: PaymentViewModel): View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.apply {
            hideKeyboard()
            val pcr = state.statementDetails
            if (viewModel.isSomeoneNewSelected()) {
                pcr.fromAccountHeader = app.getString(R.string.StatementDetails_ForYourStatementHeaderOptional)
                pcr.toAccountHeader = app.getString(R.string.StatementDetails_ForTheirStatementHeaderOptional)
            } else {
                pcr.fromAccountHeader = app.getString(R.string.StatementDetails_ForYourStatementHeader)
                pcr.toAccountHeader = app.getString(R.string.StatementDetails_ForTheirStatementHeader)
            }

            val extras = facadeForAppContext.newIntentForClass(app, StatementDetailsActivity::class.java)
            // The headers are set before this extra is added, so the intent carries the wording
            // chosen above.
            extras.putExtra("StatementDetailsViewModel_PCR_Key", state.statementDetails)
            statementDetailsIntent.value = extras
        }
    }
}
