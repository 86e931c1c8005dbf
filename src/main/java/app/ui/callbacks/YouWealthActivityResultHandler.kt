/*
 * Handles results from activities that the summary screen launched for a result, and reacts only
 * to RESULT_OK.
 */
package app.ui.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class YouWealthActivityResultHandler(private val activity: YouWealthAccountSummaryActivityV2) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = activity.viewModel
        when (result.resultCode) {
            // On success, it shows the payment-successful message, marks the account details as
            // not loaded, and refetches them. Other result codes do nothing.
            Activity.RESULT_OK -> {
                viewModel.successMessageEvent.value =
                    viewModel.context.getString(R.string.PaymentSuccessful)
                // When no account is loaded, the flag is skipped, but the fetch below still runs.
                viewModel.getYouWealthAccount()?.detailsLoaded = false
                viewModel.fetchYouWealthAccountDetails()
            }
        }
    }
}
