package com.torradex.actioncards.feed.feature.snooze

import androidx.annotation.Keep

import d50.g

/**
 * Kept by name under code shrinking; a duration is these four fields, applied in the order
 * addedToDate uses.
 */
@Keep
data class ISODuration(
    val years: Long,
    val months: Long,
    val days: Long,
    val seconds: Long,
) {
    // Years first, then months on the resulting date, then days and seconds.
    fun addedToDate(date: g): g {
        val withYears = date.S(date.n.W(years), date.o)
        return withYears
            .S(withYears.n.U(months), withYears.o)
            .O(days)
            .P(seconds)
    }

    companion object {
    }
}
