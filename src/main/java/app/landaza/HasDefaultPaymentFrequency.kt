package app.landaza

import payments.frequency.PaymentFrequencyProvider

/**
 * A host of the payment frequency picker that knows the frequency to show as chosen (the picker's
 * "FPBSF-ADF" argument); null when none is.
 */
interface HasDefaultPaymentFrequency {
    val adfArguments: PaymentFrequencyProvider.PaymentFrequency?

    fun getDefaultPaymentFrequency(): PaymentFrequencyProvider.PaymentFrequency? = adfArguments
}
