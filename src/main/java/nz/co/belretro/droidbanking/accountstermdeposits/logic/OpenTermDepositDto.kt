package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName

data class OpenTermDepositDto(
    @SerializedName("customerNumber") val customerNumber: Int,
    @SerializedName("amount") val amount: Double,
    @SerializedName("term") val term: TermDto,
    @SerializedName("rate") val rate: Double,
    @SerializedName("from") val from: FromAccountDto,
    @SerializedName("interestInstructions") val interestInstructions: InterestInstructionsDto,
    @SerializedName("maturityInstructions") val principalInstructions: MaturityInstructionsDto
)
