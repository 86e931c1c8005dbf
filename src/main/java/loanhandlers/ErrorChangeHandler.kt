package loanhandlers

import android.app.Activity
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity

/**
 * Closes the loan settings screen with RESULT_OK when its view model asks to finish.
 */
class ErrorChangeHandler(val activity: LoanNotificationSettingsActivity) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
