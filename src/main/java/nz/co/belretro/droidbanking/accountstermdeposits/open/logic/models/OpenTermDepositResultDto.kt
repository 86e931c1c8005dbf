/*
 * Result of opening a deposit, where the JSON key account fills accountNumberFormatted.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

data class OpenTermDepositResultDto(
    @SerializedName("account")
    val accountNumberFormatted: String,
    @SerializedName("rate")
    val rate: Double?,
    @SerializedName("productCode")
    val productCode: String?,
) {
    /**
     * A null productCode yields false, while a code such as SD12 yields true and TD12 yields
     * false.
     */
    fun isSdProduct(): Boolean = productCode?.startsWith("SD") ?: false
}
