/*
 * Describes one fund's holding within an account by name, code, share percentage, net Money
 * balance, and gross balance and PIE tax liability as plain BigDecimals.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
import nz.co.belretro.droidbanking.domain.money.Money

/**
 * The JSON key "balance" maps to netBalance and "units" to unitCount, and both unit fields are
 * nullable.
 */
data class ZensaZoFundBalance(
    @SerializedName("name")
    val name: String,

    @SerializedName("fundCode")
    val fundCode: String,

    @SerializedName("percentage")
    val percentage: BigDecimal,

    @SerializedName("balance")
    val netBalance: Money,

    @SerializedName("grossBalance")
    val grossBalance: BigDecimal,

    @SerializedName("pieTaxLiability")
    val pieTaxLiability: BigDecimal,

    @SerializedName("units")
    val unitCount: BigDecimal?,

    @SerializedName("unitPrice")
    val unitPrice: BigDecimal?
) : Serializable
