package handlers

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity

/** The edited statement details were saved: they go back to the payment screen in the result. */
class ThirdEventHandler(private val activity: StatementDetailsActivity) : Observer<Intent> {
    override fun onChanged(value: Intent) {
        activity.setResult(Activity.RESULT_OK, value)
        activity.finish()
    }
}
