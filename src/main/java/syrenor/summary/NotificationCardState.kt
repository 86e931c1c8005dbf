/*
 * Icon value and message text for a payment info notification card.
 */
package syrenor.summary

data class NotificationCardState(
    val paymentInfoIcon: Int= 0,
    val paymentInfoMessage: String = ""
)
