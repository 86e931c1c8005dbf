package navigation

import android.content.Intent
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Opens a transfer from the account for a result. [branch] is the merged callback's number the screen passes (2). */
class TransferEventHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (Intent) -> Unit {
    override fun invoke(value: Intent) {
        activity.transferLauncher.launch(value)
    }
}
