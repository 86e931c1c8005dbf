/*
 * Loads the customer's payments from PaymentsApi and maps each returned DTO to a BasePayment.
 * Amount, parties, dates, type, sub-type, status and statement details are copied field by field,
 * with fallbacks for unrecognised sub-types, statuses and levels. The AccountRepository is
 * consulted to fill in the from-account number. A mapping error on any one DTO aborts the whole
 * list.
 */
package app.payments.delete

import accounts3.AccountRepository
import app.payments.list.PaymentListService
import statements.StatementDetails
import com.google.gson.JsonParseException
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.domain.payments.BasePayment.PaymentStatus
import nz.co.belretro.droidbanking.domain.payments.BasePayment.PaymentStatusLevel
import nz.co.belretro.droidbanking.domain.payments.BasePayment.PaymentSubType
import nz.co.belretro.droidbanking.domain.payments.PaymentType
import nz.co.belretro.droidbanking.domain.payments.PaymentType.PaymentTypeCode
import nz.co.belretro.droidbanking.util.StringUtil

class PaymentListMapper(
    private val paymentsListService: PaymentsApi,
    private val sessionProvider: AccountRepository
) : PaymentListService {

    /**
     * A null response body throws NullPointerException through !! rather than giving an empty
     * list.
     */
    override suspend fun fetchPayments(): List<BasePayment> =
            paymentsListService.getPayments()
                    .body()!!.getPayments()
                    .map { dto ->
                        BasePayment().apply {
                            // Every mapped payment starts unauthorised and unmodified, with
                            // item index -1.
                            isAuthorised = false
                            paymentHashId = dto.getId()
                            amount = Money(dto.getAmount())
                            deleteAllowed = dto.getActions().isDeleteAllowed
                            // A null thisParty.accountId throws JsonParseException, which ends the
                            // mapping of every payment in the list, not just this one.
                            dto.getThisParty().getAccountId()?.let { account = it }
                                    ?: throw JsonParseException("thisParty.accountId is mandatory and can't be null.")
                            // Only set when the account is known to the session
                            sessionProvider.getAccountByName(dto.getThisParty().getAccountId())?.let {
                                // A matched account with a null number gives an empty fromAccount.
                                fromAccount = it.accountNumber.orEmpty()
                            }
                            toName = dto.getOtherParty().getName().orEmpty()
                            startDate = StringUtil.parseDate(dto.getDate())
                            // The DTO's type code is mapped through PaymentTypeCode.fromValue, and
                            // its description is passed through unchanged.
                            paymentType = PaymentType(
                                    PaymentTypeCode.fromValue(dto.getType().code),
                                    dto.getType().description)
                            // An unknown sub-type code falls back to None. The same value is
                            // mirrored into typeDetails so both stay in step, and subTypeCode
                            // keeps the raw code, or an empty string when it is null.
                            subType = PaymentSubType.fromCode(dto.getType().subCode) ?: PaymentSubType.None
                            this.typeDetails.subType = subType
                            subTypeCode = dto.getType().subCode.orEmpty()
                            // An unrecognised status falls back to Pending and leaves
                            // details.status unset. Only a recognised status is copied into it.
                            status = PaymentStatus.fromCode(dto.getState().getCode()).let {
                                if (it == null)
                                    PaymentStatus.Pending
                                else {
                                    details.status = it
                                    it
                                }
                            }
                            // Unknown is a recognised status, not the null fallback above. Only in
                            // that case is the raw status text kept as unknownStatusCode.
                            if (status == PaymentStatus.Unknown) {
                                unknownStatusCode = dto.getState().getCode()
                            }
                            // An unrecognised level falls back to Info.
                            statusLevel = PaymentStatusLevel.fromCode(dto.getState().getLevel()) ?: PaymentStatusLevel.Info

                            // Statement fields are copied as given, without the empty-string
                            // defaults used for the party name above.
                            statementDetails = StatementDetails().apply {
                                code = dto.getThisParty().getStatementDetails().code
                                reference = dto.getThisParty().getStatementDetails().reference
                                particulars = dto.getThisParty().getStatementDetails().particulars
                                otherCode = dto.getOtherParty().getStatementDetails().code
                                otherReference = dto.getOtherParty().getStatementDetails().reference
                                otherParticulars = dto.getOtherParty().getStatementDetails().particulars
                            }
                            isModified = false
                            itemIndex = -1
                        }
                    }
}
