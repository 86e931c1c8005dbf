package feedback

import android.widget.Toast
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Shows the summary's load error. [branch] is the merged callback's number the screen passes (4). */
class ErrorEventHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}
