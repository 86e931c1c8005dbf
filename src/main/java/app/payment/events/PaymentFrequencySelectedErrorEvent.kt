/*
 * Event carrying the title and message of a payment-frequency error.
 */
package app.payment.events

import app.events2.Event

data class PaymentFrequencySelectedErrorEvent(
    val errorTitle: String,
    val errorMessage: String
) : Event()
