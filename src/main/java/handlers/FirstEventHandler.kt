package handlers

import android.widget.Toast
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity

/** Shows the statement details screen's toast message, replacing any still showing. */
class FirstEventHandler(private val activity: StatementDetailsActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.toast?.cancel()
        activity.toast = Toast.makeText(activity, value, Toast.LENGTH_SHORT).also { it.show() }
    }
}
