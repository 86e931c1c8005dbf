/*
 * Records one fund's share of future contributions by name, code and percentage, as a Gson-mapped
 * serializable value.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ZensaZoFutureFundAllocation(
    @SerializedName("name")
    val name: String,

    @SerializedName("fundCode")
    val fundCode: String,

    @SerializedName("percentage")
    val percentage: BigDecimal
) : Serializable
