package app.payments.schedule

import org.joda.time.LocalDate

/** Asks the server on which dates a payment of the given frequency falls between two dates. */
interface PaymentScheduleProvider {
    suspend fun requestPaymentSchedule(startDate: LocalDate, endDate: LocalDate, accountNumber: String): PaymentSchedule
}
