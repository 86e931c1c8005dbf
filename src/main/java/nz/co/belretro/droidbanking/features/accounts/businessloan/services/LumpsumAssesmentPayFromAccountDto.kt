package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Account to pay from, identified by its type and id, both required.
 */
data class LumpsumAssesmentPayFromAccountDto(

        @c_2("type")
        val type: PayFromAccountType,

        @c_2("id")
        val id: String
) : Serializable
