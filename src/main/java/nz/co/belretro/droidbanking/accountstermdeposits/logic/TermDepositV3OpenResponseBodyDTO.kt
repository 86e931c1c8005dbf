/*
 * Gson model of the reply to an open request, carrying the new account's details, product and
 * interest rate.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TermDepositV3OpenResponseBodyDTO(
        @SerializedName("account")
        val accountDetailsDto: AccountDetailsDto,

        @SerializedName("product")
        val product: OpenResponseProductDto,

        @SerializedName("interestRate")
        val interestRate: InterestRateDto) : Serializable
