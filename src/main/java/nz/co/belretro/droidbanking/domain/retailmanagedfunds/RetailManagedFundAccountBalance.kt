package nz.co.belretro.droidbanking.domain.retailmanagedfunds

import java.io.Serializable
import org.joda.time.LocalDate
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so any part of a balance may be missing.
 */
data class RetailManagedFundAccountBalance(
    @c_2("effectiveDate") val effectiveDate: LocalDate?,
    @c_2("overall") private val overall: OverallBalance?,
    @c_2("fundBalances") val fundBalances: List<RetailManagedFundBalance>?
) : Serializable
