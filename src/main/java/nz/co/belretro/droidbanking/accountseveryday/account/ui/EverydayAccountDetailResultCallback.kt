package nz.co.belretro.droidbanking.accountseveryday.account.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The everyday account summary's detail result (a merged callback; [branch] is the number the screen
 * passes, 2): a completed detail loads the summary again.
 */
class EverydayAccountDetailResultCallback(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.viewModel.requestRefresh("detail")
    }
}
