package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Java serialization fails at runtime unless each nested DTO is Serializable too.
 */
data class TermDepositV3OpenResponseBodyDTO(
        @c_2("account")
        val accountDetailsDto: AccountDetailsDto,

        @c_2("product")
        val product: OpenResponseProductDto,

        @c_2("interestRate")
        val interestRate: InterestRateDto) : Serializable
