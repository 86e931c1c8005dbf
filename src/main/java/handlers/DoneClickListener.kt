package handlers

import android.view.View
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity

/** The statement details toolbar's Done button: hands the edited details back. */
class DoneClickListener(private val activity: StatementDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.saveChanges()
    }
}
