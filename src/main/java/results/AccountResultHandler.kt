package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** The account's settings came back changed: the summary loads again. [branch] is the merged callback's number the screen passes (2). */
class AccountResultHandler(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.viewModel.requestRefresh("account")
    }
}
