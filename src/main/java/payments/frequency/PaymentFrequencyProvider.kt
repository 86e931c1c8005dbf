package payments.frequency

import java.io.Serializable

/**
 * An interface for a service which returns available frequencies when creating a payment.
 */
interface PaymentFrequencyProvider {
    /**
     * Implements Serializable so a frequency can be placed in a Bundle or Intent extra.
     */
    data class PaymentFrequency(
        val id: String,
        val description: String
    ) : Serializable

    /**
     * Get a list of frequencies. The first item will be the default.
     */
    suspend fun load(): Serializable

    /**
     * Return the default frequency.
     */
    val default: PaymentFrequency
}
