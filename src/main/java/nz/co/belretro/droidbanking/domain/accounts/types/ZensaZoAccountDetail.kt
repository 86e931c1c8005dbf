/*
 * Carries one account's contribution totals, tax identifiers, dates and fund lists as Gson-mapped,
 * serializable values. The three Joda DateTime fields may be null, and activeFundDate is the only
 * property that can be reassigned after construction.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * Both fund lists are declared nullable, so callers must handle null even though the constructor
 * defaults each one to an empty mutable list.
 */
data class ZensaZoAccountDetail(
    @SerializedName("accountId")
    val accountId: String,

    @SerializedName("accountBalanceEffectiveDate")
    val accountBalanceEffectiveDate: DateTime?,

    @SerializedName("accountStartDate")
    val accountStartDate: DateTime?,

    @SerializedName("activeFundDate")
    var activeFundDate: DateTime?,

    @SerializedName("firstTimeHomeBuyer")
    val isFirstTimeHomeBuyer: Boolean,

    @SerializedName("govtContributions")
    val governmentContributions: Money,

    @SerializedName("otherContributions")
    val otherContributions: Money,

    @SerializedName("totalContributions")
    val totalContributions: Money,

    @SerializedName("irdNumber")
    val irdNumber: String,

    @SerializedName("pir")
    val prescribedInvestorRate: String,

    @SerializedName("funds")
    val fundBalances: List<ZensaZoFundBalance>? = mutableListOf(),

    @SerializedName("futureFundAllocation")
    val futureFundAllocations: List<ZensaZoFutureFundAllocation>? = mutableListOf()
) : Serializable {
    /**
     * Recomputed on every read, so it turns false as soon as activeFundDate is assigned a value.
     */
    val isActiveFundDateMissing: Boolean
        get() = activeFundDate == null
}
