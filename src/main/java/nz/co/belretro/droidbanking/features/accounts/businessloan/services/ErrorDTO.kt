package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * One error entry. Code, message and property are all non-null.
 */
data class ErrorDTO(

    @c_2("code")
    val code: ErrorCode,

    @c_2("message")
    val message: String,

    @c_2("property")
    val property: String

) : Serializable
