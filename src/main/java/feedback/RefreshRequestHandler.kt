package feedback

import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** Loads the summary again. [branch] is the merged callback's number the screen passes (3). */
class RefreshRequestHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        activity.viewModel.reload()
    }
}
