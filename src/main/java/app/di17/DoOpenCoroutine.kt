/*
 * Sends the V3 open request built from the view model's form state, showing a progress message
 * first and clearing it in finally whatever happens. On success it logs the account number,
 * effective rate and product code, refetches accounts and sets failureFlag. If the body can't be
 * built, or anything throws, it posts the generic error message instead.
 */
package app.di17

import app.logging5.EventLoggerProvider
import retrofit2.HttpException
import nz.co.belretro.droidbanking.accountsDrameZa.R
import timber.log.Timber

suspend fun doOpen(viewModel: OpenTermDepositActivityViewModel) {
    with(viewModel) {
        progressMessage.setValue(context.getString(R.string.OpenTD_OpeningMessage))
        try {
            // A null body means the form is incomplete, so no request is sent and the run branch
            // reports the error.
            OpenTermDepositActivityViewModel.buildOpenBody(this, formState)?.let {
                val response = termDepositV3Service.openTermDepositV3(it)
                EventLoggerProvider.EventBuilder().apply {
                    setId("tdOpenForm:formSubmittedSucceeded")
                    putData("account", response.accountDetailsDto.number)
                    putData("rate", response.interestRate.effectiveRate.toString())
                    putData("productCode", response.product.code)
                }.build(eventLoggerProvider)
                accountListUpdateProvider.fetchAccounts()
                signals.failureFlag.value = true
            } ?: run {
                errorMessages.setValue(
                    context.getString(
                        R.string.OpenTD_GenericErrorMessage
                    )
                )
                Timber.e("Failure to generate Term Deposit V3 post body from '$formState'")
            }
        } catch (e: Throwable) {
            EventLoggerProvider.EventBuilder().apply {
                setId("tdOpenForm:formSubmittedFailed")
                putData("reason", e.message)
                // Retrofit's HttpException carries the server response, so its error body is
                // logged as well as the message.
                if (e is HttpException) {
                    setId("tdOpenForm:formSubmittedFailed")
                    // For HttpException, e.response()?.errorBody()?.string() is added under "errors". If any part of the chain
                    // is null, null is logged.
                    putData("errors", e.response()?.errorBody()?.string())
                }
            }.build(eventLoggerProvider)
            errorMessages.setValue(
                context.getString(
                    R.string.OpenTD_GenericErrorMessage
                )
            )
        } finally {
            progressMessage.setValue("")
        }
    }
}
