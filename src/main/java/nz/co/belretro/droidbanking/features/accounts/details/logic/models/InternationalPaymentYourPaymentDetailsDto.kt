package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

data class InternationalPaymentYourPaymentDetailsDto(
    @c_2("accountName") val accountName: String,
    @c_2("account") val account: InternationalPaymentAccountDto,
    @c_2("amount") val amount: InternationalPaymentAmountDto,
    @c_2("feeAccount") val feeAccount: InternationalPaymentAccountDto?,
    @c_2("fees") val fees: List<InternationalPaymentFeeDto>,
    @c_2("payCorrespondentBankFees") val payCorrespondentBankFees: Boolean?,
    @c_2("statementDetails") val statementDetails: InternationalPaymentStatementDetailsDto?,
    @c_2("yourNotes") val yourNotes: String?
)
