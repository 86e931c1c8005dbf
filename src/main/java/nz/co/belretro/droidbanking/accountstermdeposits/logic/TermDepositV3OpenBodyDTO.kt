/*
 * Request body for opening a term deposit. It gathers the customer, product, term, balances, rate,
 * interest and maturity instructions, origination and account access into one Gson-serialised
 * object.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TermDepositV3OpenBodyDTO(

        @SerializedName("customerNumber")
        val customerNumber: Int,

        @SerializedName("product")
        val product: ProductDto,

        @SerializedName("termDetails")
        val termDetails: OpenTermDetailsDto,

        @SerializedName("balances")
        val balances: BalancesDto,

        @SerializedName("interestRate")
        val interestRate: OpenInterestRateDto,

        @SerializedName("interestInstructions")
        val interestInstructions: InterestInstructionsDto,

        @SerializedName("maturityInstructions")
        val maturityInstructionsDto: MaturityInstructionsDto?,

        @SerializedName("origination")
        val origination: OriginationDto,

        @SerializedName("accountAccess")
        val accountAccess: AccountAccessDto) : Serializable
