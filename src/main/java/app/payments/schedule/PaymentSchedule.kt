package app.payments.schedule

import app.android.AndroidFacade
import org.joda.time.LocalDate

/** The dates a scheduled payment falls on, as the server listed them; null until loaded. */
class PaymentSchedule(private val androidFacade: AndroidFacade) {
    var dates: ArrayList<LocalDate>? = null
        private set

    fun load(dates: ArrayList<LocalDate>) {
        this.dates = dates
    }
}
