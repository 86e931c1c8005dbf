package feedback

import logging.Logger
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Logs why the summary loads again. [branch] is the merged callback's number the screen passes (2). */
class RefreshReasonHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        Logger.log("EverydayAccountSummaryActivity: refreshing after $value")
    }
}
