/*
 * Identifies an account by a required id, with optional raw and formatted numbers that default to
 * null.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrincipalChangeAccountDetailsDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("numberFormatted")
    val numberFormatted: String? = null
) : Serializable {
    /**
     * Alias for id, with no backing field.
     */
    val accountId: String
        get() = id
}
