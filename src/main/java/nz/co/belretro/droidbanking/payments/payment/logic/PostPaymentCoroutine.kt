/*
 * Sends the payment the user has filled in to the payment API, then either shows an error dialog
 * or passes the response to showBusinessErrors. The request is built from the selected account,
 * the form amount and the view model's state: payment date, recurrence, origin and both sides'
 * statement details, with requestPayeeDTO supplying the payee. The response then falls into one of
 * three cases: successful with errors, unsuccessful, or successful otherwise. Any throwable raised
 * while building, sending or reading is caught and mapped to a no-connection or a generic message.
 */
package nz.co.belretro.droidbanking.payments.payment.logic

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable.PaymentArguments
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.base.AbstractDateTime
import retrofit2.Response
import timber.log.Timber

suspend fun PaymentViewModel.postPayment() {
    try {
        Timber.tag("PaymentViewModel")
            .d("postPayment: Starting the payment")
        // selectedIndex must be a valid index into accounts; an out-of-range index throws here and
        // ends in the catch block with the generic error.
        val response: Response<PaymentResponseDto> = paymentApi.createPayment(
            accountSelection.accounts[accountSelection.selectedIndex].accountHash,
            PaymentRequestDto(
                amount = payeeForm.amount.value.get() ?: "",
                paymentDate = state.paymentDate.withTimeAtStartOfDay().let { time: AbstractDateTime ->
                    // date formatting is serialised on DateFormats
                    synchronized(DateFormats::class.java) {
                        // The time of day is dropped first, so only the calendar day is sent,
                        // formatted as four-digit year, month and day.
                        time.toString("yyyy-MM-dd") ?: ""
                    }
                },
                recurrence =
                if (state.recurrenceMode == null || state.recurrenceMode == recurrenceOptions.default) {
                    // Both no selection and the default option send a null recurrence; only a
                    // non-default mode sends its id.
                    null
                } else {
                    PaymentRequestDto.RecurrenceDto(state.recurrenceMode!!.id)
                },
                dragAndDrop = state.origin == PaymentArguments.Origin.DragAndDrop,
                fromStatementDetails =
                PaymentRequestDto.StatementDetailsDto(
                    state.statementDetails.fromParticulars,
                    state.statementDetails.fromCode,
                    state.statementDetails.fromReference
                ),
                toStatementDetails =
                PaymentRequestDto.StatementDetailsDto(
                            state.statementDetails.toParticulars,
                            state.statementDetails.toCode,
                            state.statementDetails.toReference
                ),
                to = requestPayeeDTO()
            )
        )
        // hasErrors() == true is false both when the body reports no errors and when the body is
        // null, so both of those cases fall through to the final else branch.
        if (response.isSuccessful && response.body()?.hasErrors() == true) {
            Timber.tag("PaymentViewModel")
                .d("postPayment: Payment successful, but with business errors ${response.body()?.errorListsSummary()}")
            // let also runs on a null body, receiving null; a missing body, a null description and
            // an empty one all give the generic message.
            val errorMessage = response.body()?.getFirstErrorDescription().let {
                if (!it.isNullOrEmpty()) {
                    Pair(context.getString(R.string.MakeAPayment), it)
                } else {
                    Pair(
                        context.getString(R.string.SomethingWentWrong),
                        context.getString(R.string.SomethingWentWrongErrorMessage)
                    )
                }
            }
            showError(errorMessage.first, errorMessage.second)
        } else if (response.isSuccessful.not()) {
            showError(
                context.getString(R.string.SomethingWentWrong),
                context.getString(R.string.SomethingWentWrongErrorMessage)
            )
        } else {
            // A successful response with no body returns without showing anything.
            val paymentResponse: PaymentResponseDto = response.body() ?: return
            showBusinessErrors(paymentResponse)
        }
    } catch (ex: Throwable) {
        Timber.tag("PaymentViewModel")
            .d("postPayment: Payment failed")
        // Only the interceptor's no-internet exception gets its own wording; every other throwable
        // gets the generic message.
        val errorMessage = when (ex) {
            is NetworkErrorInterceptor.NoInternetConnectionException ->
                Pair(
                    context.getString(R.string.NoInternetConnection),
                    context.getString(R.string.NoInternetConnectionErrorMessage)
                )
            else ->
                Pair(
                    context.getString(R.string.SomethingWentWrong),
                    context.getString(R.string.SomethingWentWrongErrorMessage)
                )
        }
        Timber.tag("PaymentViewModel")
            .e(ex, errorMessage.first)
        showError(errorMessage.first, errorMessage.second)
    }
}
