/*
 * Sends the selected transfer to the payment API as a TransferViewModel extension. It reads the
 * chosen source and destination accounts, the form amount and the transfer state, and builds a
 * single request. The result then branches: an HTTP failure, an empty body, business errors, or
 * success, which goes to handleTransferSuccess. Any throwable raised along the way is caught and
 * mapped to an error title and message, which are shown the same way as response errors.
 */
package nz.co.belretro.droidbanking.payments.transfer.logic

import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto
import nz.co.belretro.droidbanking.util.DateFormats

internal suspend fun TransferViewModel.postTransfer() {
    try {
        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Starting the transfer")

        // Each selectedIndex must lie within its accounts list. An out-of-range index throws and
        // ends in the generic error branch of the catch.
        val fromAccountId = fromAccountSelection.accounts[fromAccountSelection.selectedIndex].accountHash
        val toAccountId = toAccountSelection.accounts[toAccountSelection.selectedIndex].accountHash

        val response =
            paymentApi.createPayment(
                fromAccountId,
                PaymentRequestDto(
                    amount = formState.amountCell.value.get().orEmpty(),
                    paymentDate = state.paymentDate.withTimeAtStartOfDay().let { date ->
                        synchronized(DateFormats::class.java) {
                            date.toString("yyyy-MM-dd")
                        }
                    } ?: "",
                    recurrence = if (state.frequency == null || state.frequency == paymentFrequencyProvider.default) null
                    else PaymentRequestDto.RecurrenceDto(
                        paymentFrequencyCode = state.frequency!!.id
                    ),
                    dragAndDrop = state.origin == PaymentsAddressable.TransferArguments.Origin.DragAndDrop,
                    fromStatementDetails = PaymentRequestDto.StatementDetailsDto(
                        particulars = state.statementDetails.fromParticulars,
                        code = state.statementDetails.fromCode,
                        reference = state.statementDetails.fromReference
                    ),
                    toStatementDetails = PaymentRequestDto.StatementDetailsDto(
                        particulars = state.statementDetails.toParticulars,
                        code = state.statementDetails.toCode,
                        reference = state.statementDetails.toReference
                    ),
                    to = PaymentRequestDto.ToDto(
                        fundsTransfer = PaymentRequestDto.ToDto.FundsTransferDto(
                            accountHash = toAccountId
                        )
                    )
                )
            )

        // A non-2xx response shows the generic error and returns before the body is read.
        if (!response.isSuccessful) {
            showError(
                context.getString(R.string.SomethingWentWrong),
                context.getString(R.string.SomethingWentWrongErrorMessage)
            )
            return
        }

        // A successful response with no body returns silently, with neither success handling nor
        // an error shown.
        val body = response.body() ?: return

        if (!body.hasErrors()) {
            handleTransferSuccess(body)
            return
        }

        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Transfer successful, but with business errors ${body.errorListsSummary()}")

        // Business errors show the first error's description under the TransferFunds title. If
        // there is no description, the generic title and message are used instead.
        val errorMessage = body.getFirstErrorDescription()
        val error = if (errorMessage != null) {
            context.getString(R.string.TransferFunds) to errorMessage
        } else {
            context.getString(R.string.SomethingWentWrong) to context.getString(R.string.SomethingWentWrongErrorMessage)
        }
        showError(error.first, error.second)
    } catch (throwable: Throwable) {
        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Transfer failed")

        // Only a missing internet connection gets its own text. Every other throwable, including
        // index or parsing failures, gets the generic message.
        val error = if (throwable is NetworkErrorInterceptor.NoInternetConnectionException) {
            context.getString(R.string.NoInternetConnection) to context.getString(R.string.NoInternetConnectionErrorMessage)
        } else {
            context.getString(R.string.SomethingWentWrong) to context.getString(R.string.SomethingWentWrongErrorMessage)
        }

        Logger.tag("TransferViewModel")
        Logger.e(throwable, error.first)
        showError(error.first, error.second)
    }
}
