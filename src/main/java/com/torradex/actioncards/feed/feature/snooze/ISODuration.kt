package com.torradex.actioncards.feed.feature.snooze

import androidx.annotation.Keep

import org.threeten.bp.LocalDateTime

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
    fun addedToDate(date: LocalDateTime): LocalDateTime {
        val withYears = date.plusYears(years)
        return withYears
            .plusMonths(months)
            .plusDays(days)
            .plusSeconds(seconds)
    }

    companion object {
    }
}
