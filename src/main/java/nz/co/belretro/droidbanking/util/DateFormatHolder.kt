package nz.co.belretro.droidbanking.util

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats shown to the customer. */
object DateFormatHolder {
    /** A day and time, such as "5 Mar 2025 3:45PM" (the 3DS request lowercases it). */
    @JvmField
    val displayDateTimeFormat = SimpleDateFormat("d MMM yyyy h:mma", Locale.ENGLISH)
}
