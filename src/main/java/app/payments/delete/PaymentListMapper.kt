package app.payments.delete

import accounts3.AccountRepository
import app.payments.list.PaymentListService
import app.payments.statement.StatementDetails2
import com.google.gson.JsonParseException as p_2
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

    override suspend fun fetchPayments(): List<BasePayment> =
            paymentsListService.getPayments()
                    .body()!!.payments
                    .map { dto ->
                        BasePayment().apply {
                            // Every mapped payment starts unauthorised and unmodified, with
                            // position -1.
                            isAuthorised = false
                            paymentHashId = dto.id
                            amount = Money(dto.amount)
                            key = dto.actions.key
                            // A null thisParty.accountId throws out of map, so the whole fetch
                            // fails rather than skipping that one payment.
                            dto.thisParty.accountId?.let { account = it }
                                    ?: throw p_2("thisParty.accountId is mandatory and can't be null.")
                            // Only set when the account is known to the session
                            sessionProvider.getAccountByName(dto.thisParty.accountId)?.let {
                                fromAccount = it.accountNumber.orEmpty()
                            }
                            toName = dto.otherParty.name.orEmpty()
                            startDate = StringUtil.toDate(dto.date)
                            type = PaymentType(
                                    PaymentTypeCode.fromValue(dto.type.code),
                                    dto.type.description)
                            subType = PaymentSubType.fromValue(dto.type.subType) ?: PaymentSubType.None
                            this.subTypeObject.key = subType
                            // This keeps the raw subtype text even when subType has fallen back to
                            // None.
                            subTypeDescription = dto.type.subType.orEmpty()
                            // An unrecognised status falls back to Pending and leaves
                            // statusMessage.key unset. Only a recognised status is copied into it.
                            paymentStatus = PaymentStatus.fromValue(dto.state.status).let {
                                if (it == null)
                                    PaymentStatus.Pending
                                else {
                                    statusMessage.key = it
                                    it
                                }
                            }
                            // Unknown is a recognised status, not the null fallback above. Only in
                            // that case is the raw status text kept as paymentError.
                            if (paymentStatus == PaymentStatus.Unknown) {
                                paymentError = dto.state.status
                            }
                            statusLevel = PaymentStatusLevel.fromValue(dto.state.level) ?: PaymentStatusLevel.Info

                            statementDetails = StatementDetails2().apply {
                                from1 = dto.thisParty.statementDetails.code
                                from2 = dto.thisParty.statementDetails.reference
                                from3 = dto.thisParty.statementDetails.particulars
                                to1 = dto.otherParty.statementDetails.code
                                to2 = dto.otherParty.statementDetails.reference
                                to3 = dto.otherParty.statementDetails.particulars
                            }
                            isModified = false
                            position = -1
                        }
                    }
}
