package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName

data class FromAccountDto(
    @SerializedName("accountNumber")
    val accountNumber: String
)
