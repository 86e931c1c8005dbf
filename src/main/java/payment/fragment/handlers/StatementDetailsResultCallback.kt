/*
 * Handles an activity result that may carry a StatementDetailsPcr. On RESULT_OK with data, it
 * stores the parcel in state, refreshes the payment state, tracks a "save" event and navigates to
 * StatementDetails. On RESULT_CANCELED, it tracks a "close" event from the details already in
 * state. Both events report whether any from-side or to-side field (particulars, code, reference)
 * is non-empty, and other result codes do nothing.
 */
package payment.fragment.handlers

import timber.log.Timber

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr

class StatementDetailsResultCallback(
    private val fragment: PaymentFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val model = fragment.viewModel
        val log = Timber.Forest
        log.tag("PaymentViewModel")
        log.d("onStatementDetailsResult %s", result.resultCode)
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            if (data != null) {
                // A missing extra yields null, in which case nothing is stored or tracked, but the
                // navigation below still happens.
                val pcr = data.getParcelableExtra<StatementDetailsPcr>(
                    "StatementDetailsViewModel_PCR_Key"
                )
                if (pcr != null) {
                    // The details are stored before updatePaymentState is called, so the refresh
                    // sees the new values.
                    model.state.statementDetails = pcr
                    model.updatePaymentState()
                    val analytics = model.analytics
                    // For example, a fromCode of "ABC" with empty particulars and reference gives
                    // hasFrom true, while all three empty gives false.
                    val hasFrom = pcr.fromParticulars.isNotEmpty()
                            || pcr.fromCode.isNotEmpty()
                            || pcr.fromReference.isNotEmpty()
                    val hasTo = pcr.toParticulars.isNotEmpty()
                            || pcr.toCode.isNotEmpty()
                            || pcr.toReference.isNotEmpty()
                    // The last argument reports pcr.copyUsed, whereas the close path always passes
                    // false.
                    analytics.trackEvent(
                        "save",
                        hasFrom,
                        hasTo,
                        pcr.copyUsed
                    )
                }
            }
            // This runs for any RESULT_OK with data, even when the extra was absent.
            model.navigateTo(PaymentViewModel.NavigationTarget.StatementDetails)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancel leaves state untouched, so the flags come from the previously saved
            // details.
            val analytics = model.analytics
            val hasFrom = model.state.statementDetails.fromParticulars.isNotEmpty()
                    || model.state.statementDetails.fromCode.isNotEmpty()
                    || model.state.statementDetails.fromReference.isNotEmpty()
            val hasTo = model.state.statementDetails.toParticulars.isNotEmpty()
                    || model.state.statementDetails.toCode.isNotEmpty()
                    || model.state.statementDetails.toReference.isNotEmpty()
            analytics.trackEvent("close", hasFrom, hasTo, false)
        }
    }
}
