package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The formatted number and the holder may each be null.
 */
data class OtherAccountDTO(
    @c_2("accountNumberFormatted")
    val accountNumber: String?,
    @c_2("holder")
    val accountHolder: AccountHolderDTO?
) : Serializable
