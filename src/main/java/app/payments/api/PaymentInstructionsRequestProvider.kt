/*
 * Lists, fetches and deletes payment instructions through PaymentInstructionsApi, turning failed
 * HTTP responses into typed exceptions and response bodies into BasePayment objects. Each public
 * method first checks isSuccessful; on failure, 401 or 500 through 505 becomes NetworkException,
 * and other codes become ValidationException when the error body has a description. Successful
 * bodies go through mapListItemToPayment or mapDetailToPayment, which look up account names in
 * AccountRepository. The detail mapper also reuses a stored payment with the same id and writes
 * the result back with updatePayment. Null bodies and mapping failures are logged through
 * MessageLogger and end in IllegalArgumentException.
 */
package app.payments.api

import accounts3.AccountRepository
import app.errors2.DataException
import app.errors2.NetworkException
import app.errors2.ValidationException
import app.logging3.MessageLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.HttpURLConnection
import keys.AccountKey
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.domain.payments.PaymentType
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionDto
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionListDto
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentInstructionListItemDto
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers.JsonErrorObject
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers.PaymentInstructionResponseDTO
import nz.co.belretro.droidbanking.util.StringUtil
import okhttp3.ResponseBody
import requests.PaymentInstructionRequests
import statements.StatementDetails

/**
 * Implements PaymentInstructionRequests; the repository supplies account names and stored
 * payments, and the logger records parse failures.
 */
class PaymentInstructionsRequestProvider(
    private val paymentInstructionService: PaymentInstructionsApi,
    private val sessionProvider: AccountRepository,
    private val analyticsProvider: MessageLogger
) : PaymentInstructionRequests {

    /**
     * True for 401 and for every code from 500 to 505, both ends included. For example, 503 gives
     * true, while 400 and 404 give false and fall to the callers' validation branch.
     */
    private fun isAuthOrServerError(responseCode: Int): Boolean {
        return responseCode.let {
            responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                    || responseCode in HttpURLConnection.HTTP_INTERNAL_ERROR..HttpURLConnection.HTTP_VERSION
        }
    }

    /**
     * Reads the error body as PaymentInstructionResponseDTO and returns its first general error.
     * Any exception inside the try is replaced by a plain Exception with no message, including the
     * one thrown for an empty generalErrors list. So when the body can't be read, callers get that
     * Exception instead of NetworkException or ValidationException.
     */
    private fun parseErrorBody(errorBody: ResponseBody?): JsonErrorObject {
        try {
            return Gson().fromJson(errorBody?.charStream()
                , PaymentInstructionResponseDTO::class.java).generalErrors.firstOrNull() ?: throw Exception()
        } catch (e: Exception) {
            throw Exception()
        }
    }

    /**
     * Returns normally on success and throws on any failure.
     */
    override suspend fun deletePaymentInstruction(id: String) {
        val response = paymentInstructionService.deletePaymentInstruction(id)
        if (!response.isSuccessful) {
            // 404 is tested before the other branches, so it always maps to DataException and the
            // error body is not read.
            if(response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw DataException()
            } else if(isAuthOrServerError(response.code())) {
                // Only an unreadable body stops this branch from throwing NetworkException; a
                // missing description still gives NetworkException(null).
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw NetworkException(description.errorDescription)
                } else {
                    throw NetworkException(null)
                }
            } else {
                // Any other failure code, such as 400 or 409, gives ValidationException with the
                // server's text, or a plain Exception when there is no description.
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw ValidationException(description.errorDescription)
                } else {
                    throw Exception()
                }
            }
        }
    }

    /**
     * Uses the same error mapping as deletePaymentInstruction but has no 404 branch, so a 404 here
     * ends in ValidationException or a plain Exception.
     */
    override suspend fun getPaymentInstructions(): List<BasePayment> {
        val response = paymentInstructionService.getPaymentInstructions()
        if (!response.isSuccessful) {

            if(isAuthOrServerError(response.code())) {
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw NetworkException(description.errorDescription)
                } else {
                    throw NetworkException(null)
                }
            } else {
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw ValidationException(description.errorDescription)
                } else {
                    throw Exception()
                }
            }
        }
        val result: PaymentInstructionListDto? = response.body()
        // A JsonParseException from mapping any single item is logged and fails the whole list. A null body is
        // logged too. Both end in IllegalArgumentException.
        try {
            if (result != null) {
                // map stops at the first item that throws, so no partial list is ever returned.
                return result.paymentInstructions.map(::mapListItemToPayment)
            }
            // Reached only when the body is null.
            analyticsProvider.logException(Throwable("PaymentInstructionsRequestProvider Unable to parse Payments from the server response."))
        } catch (e: JsonParseException) {
            analyticsProvider.logException(Throwable("PaymentInstructionsRequestProvider", e))
        }
        throw IllegalArgumentException()
    }

    /**
     * Error handling matches getPaymentInstructions; a successful body is mapped and also stored
     * through mapDetailToPayment.
     */
    override suspend fun requestPaymentInstructionDetails(id: String): BasePayment {
        val response = paymentInstructionService.getPaymentInstruction(id)
        if (!response.isSuccessful) {
            if(isAuthOrServerError(response.code())) {
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw NetworkException(description.errorDescription)
                } else {
                    throw NetworkException(null)
                }
            } else {
                val description = parseErrorBody(response.errorBody())
                if(description.errorDescription != null) {
                    throw ValidationException(description.errorDescription)
                } else {
                    throw Exception()
                }
            }
        }

        val result: PaymentInstructionDto? = response.body()
        // As with the list, a null body or a JsonParseException from mapping is logged and rethrown as
        // IllegalArgumentException.
        try {
            if (result != null) {
                return mapDetailToPayment(result)
            }
            analyticsProvider.logException(Throwable("PaymentInstructionsRequestProvider Unable to parse Payments from the server response."))
        } catch (e: JsonParseException) {
            analyticsProvider.logException(Throwable("PaymentInstructionsRequestProvider", e))
        }
        throw IllegalArgumentException()
    }

    private fun mapDetailToPayment(item: PaymentInstructionDto): BasePayment {
        // id, thisParty.accountId and otherParty.account are required. A null in any of them
        // throws JsonParseException, which the callers catch.
        val id = item.id ?: throw JsonParseException("Id of a payment instruction is mandatory and can't be null.")
        // A stored payment with this id is changed in place, so fields not set below keep their
        // stored values. With no stored payment, a new BasePayment is filled instead.
        var payment = sessionProvider.getPaymentById(id)

        if(payment == null) {
            payment = BasePayment()
        }

        payment.isPaymentInstruction = true
        // item.id is the same non-null value checked above.
        payment.id = item.id
        payment.amount = Money(item.amount)

        payment.deleteAllowed = item.actions.deleteAllowed
        payment.updateAllowed = item.actions.updateAllowed

        val accountId = item.thisParty.accountId ?: throw JsonParseException("thisParty.accountId is mandatory and can't be null.")
        payment.accountId = accountId

        // The account is looked up by accountId. When none is found, accountName keeps its earlier
        // value: the stored one for a reused payment, or the BasePayment default.
        val account = sessionProvider.getAccountByName(accountId)
        if(account != null) {
            payment.accountName = account.name ?: ""
        }

        // Puts both parties into one object: thisParty fills code, particulars and reference, and
        // otherParty fills the other-prefixed fields.
        val statementDetails = StatementDetails()
        statementDetails.code = item.thisParty.statementDetails.code
        statementDetails.particulars = item.thisParty.statementDetails.particulars
        statementDetails.reference = item.thisParty.statementDetails.reference
        statementDetails.otherCode = item.otherParty.statementDetails.code
        statementDetails.otherParticulars = item.otherParty.statementDetails.particulars
        statementDetails.otherReference = item.otherParty.statementDetails.reference

        payment.statementDetails = statementDetails

        payment.otherPartyName = item.otherParty.name ?: ""

        payment.nextPaymentDate = StringUtil.parseDate(item.nextPaymentDate)

        payment.paymentType = PaymentType(PaymentType.PaymentTypeCode.fromCode(item.type.code), item.type.description)
        payment.paymentFrequency = AccountKey(item.paymentFrequency.frequencyCode, item.paymentFrequency.frequencyDescription)

        val otherPartyAccount = item.otherParty.account
            ?: throw JsonParseException("otherParty.account is mandatory and can't be null.")
        // When StringUtil.isBlank reports accountNumber blank, formattedAccountNumber is used, or
        // "" if it is null. Otherwise the four parts are joined with dashes. For example, bank 12,
        // branch 3456, number 0123456 and suffix 00 give "12-3456-0123456-00", and a null part
        // appears as "null".
        payment.otherPartyAccountNumber =
            if (StringUtil.isBlank(otherPartyAccount.accountNumber)) {
                otherPartyAccount.formattedAccountNumber ?: ""
            } else {
                "${otherPartyAccount.bank}" +
                "-${otherPartyAccount.branch}" +
                "-${otherPartyAccount.accountNumber}" +
                "-${otherPartyAccount.suffix}"
            }
        payment.firstPaymentDate = StringUtil.parseDate(item.firstPaymentDate)
        payment.finalPaymentDate = StringUtil.parseDate(item.finalPaymentDate)
        payment.lastModifiedDate = StringUtil.parseDate(item.lastModifiedDate)
        payment.retryingPaymentIds = item.retryingPaymentIds

        // Marks the payment as holding full detail. The -1 counts and the empty reference are
        // written on every mapping, overwriting values on a reused payment.
        payment.isDetailed = true
        payment.remainingPayments = -1
        payment.totalPayments = -1
        payment.reference = ""

        // Runs only after every required field has passed. A JsonParseException thrown earlier
        // skips the update.
        sessionProvider.updatePayment(payment)
        return payment
    }

    /**
     * Always builds a new BasePayment. It neither reads nor stores repository payments, and it
     * sets fewer fields than mapDetailToPayment.
     */
    private fun mapListItemToPayment(item: PaymentInstructionListItemDto): BasePayment {
        val payment = BasePayment()

        payment.isPaymentInstruction = true
        payment.id = item.id
        payment.amount = Money(item.amount)

        // actions may be null on list items; deleteAllowed then keeps its BasePayment default, and
        // updateAllowed is never set by this mapper.
        item.actions?.let {
            payment.deleteAllowed = it.deleteAllowed
        }

        // This is the only required field here. A null throws JsonParseException, which
        // getPaymentInstructions logs before it throws IllegalArgumentException for the whole
        // list.
        val accountId = item.thisParty.accountId ?: throw JsonParseException("thisParty.accountId is mandatory and can't be null.")
        payment.accountId = accountId

        val account = sessionProvider.getAccountByName(accountId)
        if(account != null) {
            payment.accountName = account.name ?: ""
        }

        payment.otherPartyName = item.otherParty.name ?: ""

        payment.nextPaymentDate = StringUtil.parseDate(item.nextPaymentDate)

        payment.paymentType = PaymentType(PaymentType.PaymentTypeCode.fromCode(item.type.code), item.type.description)
        payment.paymentFrequency = AccountKey(item.paymentFrequency.frequencyCode, item.paymentFrequency.frequencyDescription)

        payment.retryingPaymentIds = item.retryingPaymentIds

        // isDetailed false records that statement details, account number and the first, final and
        // last-modified dates were not filled by this mapping.
        payment.isDetailed = false
        payment.remainingPayments = -1
        payment.totalPayments = -1
        payment.reference = ""

        return payment
    }

}
