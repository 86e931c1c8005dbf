package nz.co.belretro.droidbanking.accountstermdeposits.logic

import n9.SerializedName

data class FromAccountDto(
    @SerializedName("accountNumber")
    val accountNumber: String
)
