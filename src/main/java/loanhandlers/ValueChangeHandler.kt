package loanhandlers

import android.content.Intent
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity

/**
 * Opens the setup screen the loan settings chose, for a result (request code 1844, which the
 * screen's onActivityResult checks).
 */
class ValueChangeHandler(val activity: LoanNotificationSettingsActivity) : Observer<Intent> {
    override fun onChanged(value: Intent) {
        activity.startActivityForResult(value, 1844)
    }
}
