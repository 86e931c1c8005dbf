/*
 * Immutable payment card display values, with empty strings and false as defaults.
 */
package syrenor.summary

data class PaymentCardState(
    val minimumPayment: String = "",
    val minimumPaymentUsingItalicStyle: Boolean = false,
    val closingBalanceLeft: String = "",
)
