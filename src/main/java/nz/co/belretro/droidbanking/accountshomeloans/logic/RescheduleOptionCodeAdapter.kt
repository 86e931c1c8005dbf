/*
 * Maps each reschedule option code string in JSON to the RescheduleOptionCode constant whose value
 * equals it, and writes a constant back out as its value, as a pair of Moshi @FromJson and @ToJson
 * methods.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.RescheduleOptionCode

class RescheduleOptionCodeAdapter {

    @FromJson
    fun fromJson(rescheduleOptionCode: String): RescheduleOptionCode {
        // Matching is by exact string equality, so any other string, including one that differs
        // only in letter case, throws IllegalArgumentException and fails the whole parse.
        return when (rescheduleOptionCode) {
            RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT.value -> RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT
            RescheduleOptionCode.CALCULATE_MINIMUM_REPAYMENT_AMOUNT_ON_MAXIMUM_DOC_TERM.value -> RescheduleOptionCode.CALCULATE_MINIMUM_REPAYMENT_AMOUNT_ON_MAXIMUM_DOC_TERM
            RescheduleOptionCode.ALTER_MATURITY_DATE.value -> RescheduleOptionCode.ALTER_MATURITY_DATE
            RescheduleOptionCode.ALTER_FINAL_REPAYMENT_AMOUNT_ONLY.value -> RescheduleOptionCode.ALTER_FINAL_REPAYMENT_AMOUNT_ONLY
            else -> throw IllegalArgumentException("The '$rescheduleOptionCode' is not expected reschedule option code")
        }
    }

    @ToJson
    fun toJson(rescheduleOptionCode: RescheduleOptionCode): String = rescheduleOptionCode.value
}
