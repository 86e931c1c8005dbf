package handlers

import android.app.Activity
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity

/** The edit was cancelled: the screen closes without a result. */
class SecondEventHandler(private val activity: StatementDetailsActivity) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
