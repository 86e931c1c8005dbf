/*
 * Managed fund account balance snapshot that Gson reads: a nullable effective date, private
 * overall totals and a nullable list of per-fund balances.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName

data class RetailManagedFundAccountBalance(
    @SerializedName("effectiveDate") val effectiveDate: LocalDate?,
    @SerializedName("overall") private val overall: OverallBalance?,
    @SerializedName("fundBalances") val fundBalances: List<RetailManagedFundBalance>?
) : Serializable
