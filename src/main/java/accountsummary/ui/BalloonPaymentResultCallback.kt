/*
 * Handles the balloon payment form screen's result. On RESULT_OK it asks the view model to update
 * the balloon payment preference. It then builds a confirmation sheet action and posts it to the
 * view model's confirmationSheet. Any other code is only logged.
 */
package accountsummary.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class BalloonPaymentResultCallback(private val activity: BusinessAccountSummaryActivityV2) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = activity.viewModel
        // Only RESULT_OK updates the balloon payment preference and posts a success sheet.
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.instance.log(
                "BusinessAccountSummaryViewModelV2: onBalloonPaymentCustomFormScreenResult triggering the balloon payment preference update logic"
            )
            viewModel.updateBalloonPaymentPreference()
            // The title and message come from this module's R, and the OK label comes from the
            // shared droidbanking R. The sheet shows a close button and can be dismissed.
            val confirmation = SGConfirmationBottomSheet.ConfirmationSheetAction()
            confirmation.title = viewModel.context.getString(R.string.AccountSummary_BalloonNotification_SuccessConfirmationTitle)
            confirmation.message = viewModel.context.getString(R.string.AccountSummary_BalloonNotification_SuccessConfirmationMessage)
            confirmation.positiveText = viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Ok)
            confirmation.hasCloseButton = true
            confirmation.cancelable = true
            viewModel.confirmationSheet.value = confirmation
        } else {
            // Other codes are logged raw, and nothing else happens.
            val resultState = when (result.resultCode) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELLED"
                else -> "Unknown(${result.resultCode})"
            }
            Logger.instance.log(
                "BusinessAccountSummaryViewModelV2: onBalloonPaymentCustomFormScreenResult resultCode=$resultState"
            )
        }
    }
}
