/*
 * Gson model of a term deposit details response. It nests the account, product, term, rate,
 * balances, interest and maturity instructions and "_links" objects, and keeps status as a raw
 * string.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TermDepositV3DetailsDto(
        @SerializedName("account")
        val account: AccountDetailsDto,

        @SerializedName("status")
        val status: String,

        @SerializedName("customerNumber")
        val customerNumber: Int,

        @SerializedName("product")
        val product: Product,

        @SerializedName("termDetails")
        val termDetails: TermDetailsDto,

        @SerializedName("interestRate")
        val interestRate: InterestRateDto,

        @SerializedName("balances")
        val balances: TermDepositBalancesDto,

        @SerializedName("interestInstructions")
        val interestInstructions: InterestInstructionsDto,

        @SerializedName("maturityInstructions")
        val maturityInstructions: MaturityInstructionsDetailsDto,

        @SerializedName("_links")
        val links: Links
) : Serializable {

    /**
     * True only when the product code starts with "TDP" or "SDP". The check is case-sensitive, so
     * "tdp12" gives false.
     */
    fun isTermDepositProduct() = product.code.startsWith("TDP") || product.code.startsWith("SDP")
}
