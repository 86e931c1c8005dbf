package navigation

import android.content.Intent
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Opens a transaction's details for a result. [branch] is the merged callback's number the screen passes (2). */
class DetailEventHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (Intent) -> Unit {
    override fun invoke(value: Intent) {
        activity.detailLauncher.launch(value)
    }
}
