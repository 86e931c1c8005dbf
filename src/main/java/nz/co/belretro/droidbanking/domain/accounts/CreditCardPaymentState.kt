package nz.co.belretro.droidbanking.domain.accounts

import java.io.Serializable

/**
 * Where a card's current statement stands: the state code and its sub-state letter (for example
 * "e" or "f" for an overdue minimum payment).
 */
data class CreditCardPaymentState(
    val code: Int? = null,
    val subState: String? = null,
) : Serializable {

    /** The sub-state letter, which tells the kind of state (overdue, paid ...). */
    fun type(): String? = subState

    /** The state code (3 is a payment due); null when absent. */
    fun status(): Int? = code
}
