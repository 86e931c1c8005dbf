/*
 * Gson maps each JSON key named in @SerializedName onto the matching constructor property, so this
 * class carries the sender-side details of one international payment; the nullable properties are
 * the ones the payload may leave out.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName

data class InternationalPaymentYourPaymentDetailsDto(
    @SerializedName("accountName") val accountName: String,
    @SerializedName("account") val account: InternationalPaymentAccountDto,
    @SerializedName("amount") val amount: InternationalPaymentAmountDto,
    @SerializedName("feeAccount") val feeAccount: InternationalPaymentAccountDto?,
    @SerializedName("fees") val fees: List<InternationalPaymentFeeDto>,
    @SerializedName("payCorrespondentBankFees") val payCorrespondentBankFees: Boolean?,
    @SerializedName("statementDetails") val statementDetails: InternationalPaymentStatementDetailsDto?,
    @SerializedName("yourNotes") val yourNotes: String?
)
