package feedback

import android.widget.Toast
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Shows the summary's notice (an account with no transactions). [branch] is the merged callback's number the screen passes (2). */
class NotificationEventHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
    }
}
