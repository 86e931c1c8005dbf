package nz.co.belretro.droidbanking.payments.transfer.logic

import com.google.android.play.core.assetpacks.d1_2
import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkRequestProvider
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto
import nz.co.belretro.droidbanking.util.DateFormats

/**
 * Every outcome shows an error except success and a successful response with no body, which
 * returns silently.
 */
internal suspend fun TransferViewModel.postTransfer() {
    try {
        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Starting the transfer")

        // An index outside either list throws, and the catch below turns that into the generic
        // error.
        val fromAccountId = from.accounts[from.selectedIndex].accountHash
        val toAccountId = to.accounts[to.selectedIndex].accountHash

        val response =
            paymentApi.createPayment(
                fromAccountId,
                PaymentRequestDto(
                    reference = TransferViewModel.sanitiseReference(formModel.from.reference.get().orEmpty()),
                    when_ = d1_2.n(state.paymentDate).let { date ->
                        synchronized(DateFormats::class.java) {
                            // Formatting is synchronised on DateFormats, so it never runs at the
                            // same time as other code holding that lock.
                            date.toString("yyyy-MM-dd")
                        }
                    } ?: "",
                    recurrence = if (state.frequency == paymentFrequencyProvider.default) null
                    else PaymentRequestDto.RecurrenceDto(
                        frequency = state.frequency.id
                    ),
                    authoriseWithOneTimePassword = state.origin == PaymentsAddressable.TransferArguments.Origin.DragAndDrop,
                    from = PaymentRequestDto.StatementDetailsDto(
                        particulars = state.statementDetails.fromParticulars,
                        code = state.statementDetails.fromCode,
                        reference = state.statementDetails.fromReference
                    ),
                    to = PaymentRequestDto.StatementDetailsDto(
                        particulars = state.statementDetails.toParticulars,
                        code = state.statementDetails.toCode,
                        reference = state.statementDetails.toReference
                    ),
                    to2 = PaymentRequestDto.ToDto(
                        fundsTransfer = PaymentRequestDto.ToDto.FundsTransferDto(
                            accountId = toAccountId
                        )
                    )
                )
            )

        if (!response.isSuccessful) {
            showError(
                context.getString(R.string.SomethingWentWrong),
                context.getString(R.string.SomethingWentWrongErrorMessage)
            )
            return
        }

        val body = response.body() ?: return

        // A successful HTTP response can still carry business errors, which are handled below.
        if (!body.hasErrors()) {
            handleTransferSuccess(body)
            return
        }

        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Transfer successful, but with business errors ${body.errors}")

        val errorMessage = body.errorMessage
        // The server's message is shown under the TransferFunds title. Without a message, the
        // generic text is used.
        val error = if (errorMessage != null) {
            context.getString(R.string.TransferFunds) to errorMessage
        } else {
            context.getString(R.string.SomethingWentWrong) to context.getString(R.string.SomethingWentWrongErrorMessage)
        }
        showError(error.first, error.second)
    } catch (throwable: Throwable) {
        Logger.tag("TransferViewModel")
        Logger.d("postTransfer: Transfer failed")

        // Network failures get the no-internet message; every other throwable gets the generic
        // one.
        val error = if (throwable is NetworkRequestProvider.NetworkRequestException) {
            context.getString(R.string.NoInternetConnection) to context.getString(R.string.NoInternetConnectionErrorMessage)
        } else {
            context.getString(R.string.SomethingWentWrong) to context.getString(R.string.SomethingWentWrongErrorMessage)
        }

        Logger.tag("TransferViewModel")
        Logger.e(throwable, error.first)
        showError(error.first, error.second)
    }
}
