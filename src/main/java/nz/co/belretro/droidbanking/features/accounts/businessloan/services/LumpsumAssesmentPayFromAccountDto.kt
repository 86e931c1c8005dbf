/*
 * Names the account a lump sum is paid from by its PayFromAccountType and id.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Both fields are declared non-null and map to the JSON keys type and id.
 */
data class LumpsumAssesmentPayFromAccountDto(

        @SerializedName("type")
        val type: PayFromAccountType,

        @SerializedName("id")
        val id: String
) : Serializable
