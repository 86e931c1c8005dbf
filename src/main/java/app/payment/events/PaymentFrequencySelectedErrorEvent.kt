package app.payment.events

import com.google.gson.internal.s_2

/**
 * As a data class, two events with the same title and message are equal.
 */
data class PaymentFrequencySelectedErrorEvent(
    val errorTitle: String,
    val errorMessage: String
) : s_2()
