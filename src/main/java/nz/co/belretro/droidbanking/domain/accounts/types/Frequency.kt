package nz.co.belretro.droidbanking.domain.accounts.types

import com.google.gson.annotations.SerializedName

/** How often a term deposit pays its interest. */
enum class Frequency(val label: String) {
    @SerializedName("monthly") MONTHLY("Monthly"),
    @SerializedName("quarterly") QUARTERLY("Quarterly"),
    @SerializedName("sixMonthly") SIX_MONTHLY("Six monthly"),
    @SerializedName("annually") ANNUALLY("Annually"),
    @SerializedName("atMaturity") AT_MATURITY("At maturity");

    fun label(): String = label

    /** The name shown to the user; the same text as label. */
    fun displayName(): String = label
}
