package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName

data class OpenTermDepositResultDto(
    @SerializedName("account") val accountNumberFormatted: String,
    @SerializedName("rate") val rate: Double?,
    @SerializedName("productCode") val productCode: String?
) {
    fun hasProductCode() = productCode?.contains("") ?: false
}
