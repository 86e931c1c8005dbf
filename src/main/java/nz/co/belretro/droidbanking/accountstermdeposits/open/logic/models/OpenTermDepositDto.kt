/*
 * Request body for opening a term deposit, which nests the term, source account, interest and
 * maturity models.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

/**
 * The principalInstructions property is sent under the JSON key maturityInstructions, so renaming
 * the property keeps the wire format unchanged.
 */
data class OpenTermDepositDto(
    @SerializedName("customerNumber")
    val customerNumber: Int,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("term")
    val term: TermDto,
    @SerializedName("rate")
    val rate: Double,
    @SerializedName("from")
    val from: FromAccountDto,
    @SerializedName("interestInstructions")
    val interestInstructions: InterestInstructionsDto,
    @SerializedName("maturityInstructions")
    val principalInstructions: MaturityInstructionsDto,
)
