package androidx.media3.common

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/**
 * The everyday account summary's detail result (a merged callback under a scrambled name; [branch] is the number the screen
 * passes, 2): a completed detail loads the summary again.
 */
class t_2(private val activity: EverydayAccountSummaryActivity, private val branch: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.viewModel.requestRefresh("detail")
    }
}
