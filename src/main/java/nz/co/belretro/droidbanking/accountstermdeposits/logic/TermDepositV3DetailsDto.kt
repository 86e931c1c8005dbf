package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class TermDepositV3DetailsDto(
        @c_2("account")
        val account: AccountDetailsDto,

        @c_2("status")
        val status: String,

        @c_2("customerNumber")
        val customerNumber: Int,

        @c_2("product")
        val product: Product,

        @c_2("termDetails")
        val termDetails: TermDetailsDto,

        @c_2("interestRate")
        val interestRate: InterestRateDto,

        @c_2("balances")
        val balances: TermDepositBalancesDto,

        @c_2("interestInstructions")
        val interestInstructions: InterestInstructionsDto,

        @c_2("maturityInstructions")
        val maturityInstructions: MaturityInstructionsDetailsDto,

        @c_2("_links")
        val links: Links
) : Serializable {

    /**
     * The prefix match is case-sensitive, so "TDP01" counts and "tdp01" does not. Codes with any
     * other prefix return false.
     */
    fun isTermDepositProduct() = product.code.startsWith("TDP") || product.code.startsWith("SDP")
}
