/*
 * Extends the account-picker view model with a suspend save. It first shows the updating message.
 * Then a feature flag picks the v3 service or the older service to send the payout instruction.
 * Only after the call returns does it drop the cached details, set the loading state to true and
 * log success. A failure logs its message and maps the exception type to a user-facing string.
 */
package app.termdeposit

import android.app.Application
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.accountstermdeposits.logic.NorleLorInstructionsBody
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityMethod
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutAccountDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.PayoutInstructions
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.R as AppR
import kotlin.coroutines.cancellation.CancellationException

/**
 * Saves a payout-to-account maturity instruction. Success clears the cache and closes the form.
 * Any exception but a cancellation is logged and shown as a message instead of propagating.
 */
suspend fun AccountPickerViewModel.onSave(account: Account) {
    // pickerError drives the progress dialog on the at-maturity page; pickerLoading its error alert.
    pickerError.value =
        getApplication<Application>().getString(
            R.string.TermDepositNorleLor_UpdatingMessage
        )
    // A null form state or account id throws a NullPointerException inside this try, so it is
    // caught and shown as the generic error message.
    try {
        // The v3 body names the payout account by its enterprise id. The older body uses the
        // formatted account number with every dash removed, so "12-34-56" becomes "123456".
        if (launchDarklyProvider.isEnabled(BooleanFlag.TERM_DEPOSITS_V3_CHANGE_MAT_ENABLED)) {
            termDepositV3Service.updateMaturityInstructionsV3(
                formState!!.accountId!!,
                NorleLorInstructionsBody(
                    MaturityMethod.PAYOUT,
                    PayoutAccountDto(account.enterpriseAccountId)
                )
            )
        } else {
            termDepositService.updateMaturityInstructions(
                formState!!.accountId!!,
                MaturityInstructions(
                    Method.PAY_NOMINATED,
                    PayoutInstructions(
                        account.formattedAccountNumber.replace(
                            "-",
                            ""
                        )
                    )
                )
            )
        }
        // Reached only when the update call returned, so a failed update keeps the cached details.
        detailsCache.removeDetails(formState!!.accountId!!)
        loadingState.state.value = true
        EventLoggerProvider.EventBuilder().setId("TDNorleLor:updateSucceeded").build(eventLoggerProvider)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels normally; otherwise it would be
        // logged and shown as an error.
        if (e is CancellationException) throw e
        EventLoggerProvider.EventBuilder().setId("TDNorleLor:updateError")
            .putData("reason", e.message)
            .build(eventLoggerProvider)
        // No connection and an unreachable server each get their own message; any other exception
        // gets the generic one.
        pickerLoading.value =
            when (e) {
                is NetworkErrorInterceptor.NoInternetConnectionException -> getApplication<Application>().getString(AppR.string.LogonConnectionErrors_WifiTurnedOff)
                is NetworkErrorInterceptor.ServerUnreachableException -> getApplication<Application>().getString(AppR.string.LogonConnectionErrors_BNZServerFailure)
                else -> getApplication<Application>().getString(R.string.OpenTD_GenericErrorMessage)
            }
    }
}
