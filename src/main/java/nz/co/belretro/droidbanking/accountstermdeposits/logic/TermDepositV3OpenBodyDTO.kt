package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * maturityInstructionsDto is the only nullable field, so every other part must be supplied when
 * the body is built.
 */
data class TermDepositV3OpenBodyDTO(

        @c_2("customerNumber")
        val customerNumber: Int,

        @c_2("product")
        val product: ProductDto,

        @c_2("termDetails")
        val termDetails: OpenTermDetailsDto,

        @c_2("balances")
        val balances: BalancesDto,

        @c_2("interestRate")
        val interestRate: OpenInterestRateDto,

        @c_2("interestInstructions")
        val interestInstructions: InterestInstructionsDto,

        @c_2("maturityInstructions")
        val maturityInstructionsDto: MaturityInstructionsDto?,

        @c_2("origination")
        val origination: OriginationDto,

        @c_2("accountAccess")
        val accountAccess: AccountAccessDto) : Serializable
