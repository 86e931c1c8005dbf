/*
 * Sends an edited payment instruction to the server and, on success, writes the server's values
 * back into the same BasePayment. The payment is first copied into a PaymentInstructionDto with
 * both parties, statement details, frequency and type, then sent through PaymentInstructionsApi
 * under its paymentHashId. A failed response becomes an exception chosen by HTTP status. A
 * successful one updates the input payment and stores it through AccountRepository.updatePayment.
 */
package app.payments.api

import accounts3.AccountRepository
import app.errors2.NetworkException
import app.logging3.ErrorLogger
import app.payments.update.PaymentInstructionUpdateProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.HttpURLConnection
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrNull
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionDto
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers.PaymentInstructionResponseDTO
import nz.co.belretro.droidbanking.util.DateFormats

class PaymentInstructionUpdateRequestProvider(
        private val sessionProvider: AccountRepository,
        private val paymentInstructionService: PaymentInstructionsApi,
        private val errorReporter: ErrorLogger) : PaymentInstructionUpdateProvider {

    override suspend fun updatePaymentInstruction(inputtedPayment: BasePayment): BasePayment {
        val instruction = PaymentInstructionDto().apply {
            // The amount is rescaled to the currency's fraction digits, so 12.5 in a two-digit
            // currency is sent as 12.50; a null amount or a null amount value throws through !!.
            amount = inputtedPayment.amount!!.amount!!.setScale(inputtedPayment.amount!!.currency.fractionDigits)
            // The start and first payment dates must format to non-null strings, while the final
            // payment date may be sent as null.
            nextPaymentDate = DateFormats.formatIsoDate(inputtedPayment.startDate)!!
            finalPaymentDate = DateFormats.formatIsoDate(inputtedPayment.finalPaymentDate)
            firstPaymentDate = DateFormats.formatIsoDate(inputtedPayment.firstPaymentDate)!!
            paymentCyclesToSuspend = inputtedPayment.cyclesToSuspend
            thisParty = Party().apply {
                accountId = inputtedPayment.account
                statementDetails = StatementDetails()
            }
            otherParty = Party().apply {
                statementDetails = StatementDetails()
            }

            // With no statement details, both parties keep empty StatementDetails objects;
            // otherwise any null field is sent as an empty string.
            inputtedPayment.statementDetails?.let {
                thisParty.statementDetails.code = it.code.orEmpty()
                thisParty.statementDetails.reference = it.reference.orEmpty()
                thisParty.statementDetails.particulars = it.particulars.orEmpty()
                otherParty.statementDetails.code = it.otherCode.orEmpty()
                otherParty.statementDetails.reference = it.otherReference.orEmpty()
                otherParty.statementDetails.particulars = it.otherParticulars.orEmpty()
            }

            otherParty.account = otherParty.Account().apply {
                inputtedPayment.toAccount?.run {
                    val toAccountNumber = this
                    // The to-account must have four dash-separated parts: 12-3456-0123456-00 gives
                    // bank 12, branch 3456, account 0123456 and suffix 00, and fewer than four
                    // parts throws ArrayIndexOutOfBoundsException.
                    val accountPartsArray = toAccountNumber.split("-".toRegex()).toTypedArray()
                    bank = accountPartsArray[0]
                    branch = accountPartsArray[1]
                    accountNumber = accountPartsArray[2]
                    suffix = accountPartsArray[3]
                    formattedAccountNumber = null
                } ?: run {
                    // A missing to-account is logged to the error reporter and then rejected with
                    // IllegalArgumentException, so no request is sent.
                    val exception = Throwable("PaymentInstructionUpdateRequestProvider Payment toAccount number is null")
                    errorReporter.logError(exception)
                    throw IllegalArgumentException("Payment toAccount number is null")
                }
            }
            otherParty.name = inputtedPayment.toName.orEmpty()

            paymentFrequency = PaymentFrequency().apply {
                // A null frequency sends a PaymentFrequency whose code and description are never
                // set.
                inputtedPayment.frequency?.let {
                    frequencyCode = it.keyName
                    frequencyDescription = it.keyValue
                }
            }

            type = Type().apply {
                code = inputtedPayment.paymentType.code.code
                description = inputtedPayment.paymentType.description
            }
        }

        val response = paymentInstructionService.updatePaymentInstruction(inputtedPayment.paymentHashId, instruction)

        if (!response.isSuccessful) {
            // An error body that is missing or cannot be parsed leaves no error message, and the
            // status code alone decides the exception.
            val paymentInstructionResponseDTO = try {
                // Only JsonParseException is caught here, so any other failure while reading the
                // error body propagates to the caller.
                response.errorBody()?.charStream()?.let { Gson().fromJson(it, PaymentInstructionResponseDTO::class.java) }
            } catch (e: JsonParseException) {
                null
            }
            val errorMessage = paymentInstructionResponseDTO?.generalErrors?.firstOrNull()

            // 401 and 404, as well as 500 to 505, raise NetworkException; any other failing
            // status, such as 400, raises a plain Exception. Both carry the first general error's
            // description when there is one.
            when (response.code()) {
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    if (errorMessage?.errorDescription != null) {
                        throw NetworkException(errorMessage.errorDescription)
                    } else {
                        throw NetworkException(null)
                    }
                }
                in HttpURLConnection.HTTP_INTERNAL_ERROR..HttpURLConnection.HTTP_VERSION -> {
                    if (errorMessage?.errorDescription != null) {
                        throw NetworkException(errorMessage.errorDescription)
                    } else {
                        throw NetworkException(null)
                    }
                }
                else -> {
                    if (errorMessage?.errorDescription != null) {
                        throw Exception(errorMessage.errorDescription)
                    } else {
                        throw Exception()
                    }
                }
            }
        }

        // A successful response with no body is treated as a failure.
        val updatePaymentInstructionResponse = response.body()
                ?: throw Exception()

        // The input object is changed in place and returned. Its amount comes from
        // parseMoneyOrNull on the response amount, and its start date from the response's next
        // payment date. Suspended cycles reset to 0 and the modified flag clears before the
        // repository is updated with it.
        return inputtedPayment.apply {
            amount = parseMoneyOrNull(updatePaymentInstructionResponse.amount)
            startDate = DateFormats.parseIsoDate(updatePaymentInstructionResponse.nextPaymentDate)
            cyclesToSuspend = 0
            isModified = false
            sessionProvider.updatePayment(this)
        }
    }
}
