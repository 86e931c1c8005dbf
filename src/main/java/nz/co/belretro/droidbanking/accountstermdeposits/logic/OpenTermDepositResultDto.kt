package nz.co.belretro.droidbanking.accountstermdeposits.logic

import n9.SerializedName

data class OpenTermDepositResultDto(
    @SerializedName("account") val accountNumberFormatted: String,
    @SerializedName("rate") val rate: Double?,
    @SerializedName("productCode") val productCode: String?
) {
    fun hasProductCode() = productCode?.contains("") ?: false
}
