package app.payment.events

import com.google.gson.internal.s_2

import payments.frequency.PaymentFrequencyProvider

/**
 * As a data class, events with equal paymentFrequency values are equal and hash alike.
 */
data class PaymentFrequencySelectedEvent(val paymentFrequency: PaymentFrequencyProvider.PaymentFrequency) : s_2()
