/*
 * Event carrying the payment frequency that was selected.
 */
package app.payment.events

import app.events2.Event

import payments.frequency.PaymentFrequencyProvider

data class PaymentFrequencySelectedEvent(val paymentFrequency: PaymentFrequencyProvider.PaymentFrequency) : Event()
