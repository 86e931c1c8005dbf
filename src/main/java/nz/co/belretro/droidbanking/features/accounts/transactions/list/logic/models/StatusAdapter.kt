/*
 * Moshi adapter that converts transaction status strings to StatusCode constants and back, with
 * one fixed string per constant.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nz.co.belretro.droidbanking.domain.transactions.StatusCode

class StatusAdapter {

    /**
     * Matching is exact and case-sensitive, so "posted" or any unknown value throws and the read
     * of the enclosing JSON fails.
     */
    @FromJson
    fun fromJson(value: String): StatusCode = when (value) {
        "POSTED" -> StatusCode.POSTED
        "SETTLED" -> StatusCode.SETTLED
        "HOLD" -> StatusCode.HOLD
        else -> throw IllegalArgumentException("Unable to parse status code '$value'")
    }

    @ToJson
    fun toJson(status: StatusCode): String = when (status) {
        StatusCode.POSTED -> "POSTED"
        StatusCode.SETTLED -> "SETTLED"
        StatusCode.HOLD -> "HOLD"
    }
}
