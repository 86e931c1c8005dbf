/*
 * Handles an activity result carrying statement details. On RESULT_OK with data, a
 * StatementDetailsPcr extra, if present, replaces the view model's stored details, refills the
 * particulars cell with its formatted text and is logged as a save. The flow then moves to the
 * StatementDetails step even without the extra. RESULT_CANCELED logs a cancel, and any other code
 * is only logged.
 */
package transfer.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class StatementDetailsResultHandler(private val fragment: TransferFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel
        val logger = Logger.instance
        logger.tag("TransferViewModel")
        logger.log("onStatementDetailsResult %s", result.resultCode)
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            if (data != null) {
                val statementDetails = data.getParcelableExtra<StatementDetailsPcr>("StatementDetailsViewModel_PCR_Key")
                if (statementDetails != null) {
                    viewModel.state.statementDetails = statementDetails
                    viewModel.formState.particularsCell.value.set(viewModel.formatter.formatPcr(statementDetails))

                    // A side counts as used when any of its particulars, code or reference is
                    // non-empty; e.g. with only toCode set, fromPcrUsed is false and toPcrUsed is
                    // true.
                    viewModel.logger.logEditDetails(
                        result = "save",
                        fromPcrUsed = statementDetails.fromParticulars.isNotEmpty() || statementDetails.fromCode.isNotEmpty() || statementDetails.fromReference.isNotEmpty(),
                        toPcrUsed = statementDetails.toParticulars.isNotEmpty() || statementDetails.toCode.isNotEmpty() || statementDetails.toReference.isNotEmpty(),
                        copyDetailsUsed = statementDetails.copyUsed
                    )
                }
            }
            viewModel.navigateTo(TransferViewModel.Step.StatementDetails)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // The cancel is logged from the details already stored, since this result is not read,
            // and copy details are always reported unused.
            val statementDetails = viewModel.state.statementDetails
            viewModel.logger.logEditDetails(
                result = "cancel",
                fromPcrUsed = statementDetails.fromParticulars.isNotEmpty() || statementDetails.fromCode.isNotEmpty() || statementDetails.fromReference.isNotEmpty(),
                toPcrUsed = statementDetails.toParticulars.isNotEmpty() || statementDetails.toCode.isNotEmpty() || statementDetails.toReference.isNotEmpty(),
                copyDetailsUsed = false
            )
        }
    }
}
