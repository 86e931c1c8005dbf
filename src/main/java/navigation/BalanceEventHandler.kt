package navigation

import android.content.Intent
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Opens the account's settings for a result. [branch] is the merged callback's number the screen passes (3). */
class BalanceEventHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (Intent) -> Unit {
    override fun invoke(value: Intent) {
        activity.accountLauncher.launch(value)
    }
}
