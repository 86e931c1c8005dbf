package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import app.drameza.TermDepositRate

/**
 * Holds the "rates" array of a rates response, one TermDepositRate per element.
 */
data class TermDepositRatesResponse(
        @SerializedName("rates")
        val rates: List<TermDepositRate>) : Serializable
