/*
 * Maps notification subscription codes to the string resources shown for them, and groups the
 * codes into the lists the feed settings use. Each lookup method compares the code against each
 * branch in order using string equality and resolves the chosen resource through the given
 * Application at call time, so the text follows the app's current locale. The lists are plain
 * read-only lists built once when the object is first used. A code can sit in more than one list,
 * and codes outside every list still get a title and, for some, a description.
 */
package app.notifications.feedsettings

import android.app.Application

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.ACCOUNT_OVERDRAWN
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.AVAILABLE_FUNDS_FALL_BELOW
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.AVAILABLE_FUNDS_RISE_ABOVE
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.CREDIT_CARD_PAYMENT_DUE
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.MANDATORY_READY_FOR_AUTH
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.MANDATORY_STATEMENT_AVAILABLE
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.MONEY_IN
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.MONEY_OUT
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.REMAINING_OVERDRAFT_FUNDS_LESS_THAN
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType.RETRYING_PAYMENTS
import nz.co.belretro.droidbanking.notifications.R

object NotificationTexts {

    /**
     * Seven codes, leaving out CREDIT_CARD_PAYMENT_DUE and both MANDATORY codes.
     */
    val feedSubscriptionTypes = listOf(
        MONEY_IN.subscriptionCode,
        MONEY_OUT.subscriptionCode,
        AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode,
        AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode,
        RETRYING_PAYMENTS.subscriptionCode,
        REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode,
        ACCOUNT_OVERDRAWN.subscriptionCode
    )

    /**
     * A one-element list; the same code also appears in overdraftAlertTypes, so callers that walk
     * several groups can meet it twice.
     */
    val creditCardTypes = listOf(
        CREDIT_CARD_PAYMENT_DUE.subscriptionCode
    )

    /**
     * The feed list minus RETRYING_PAYMENTS and ACCOUNT_OVERDRAWN, in the same relative order.
     */
    val balanceAlertTypes = listOf(
        MONEY_IN.subscriptionCode,
        MONEY_OUT.subscriptionCode,
        AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode,
        AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode,
        REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode
    )

    /**
     * Mixes two feed codes with the credit card code, so membership here does not imply membership
     * in feedSubscriptionTypes.
     */
    val overdraftAlertTypes = listOf(
        ACCOUNT_OVERDRAWN.subscriptionCode,
        RETRYING_PAYMENTS.subscriptionCode,
        CREDIT_CARD_PAYMENT_DUE.subscriptionCode
    )

    /**
     * Covers ten codes; any other string, including an empty one, falls through to the generic
     * R.string.Notification title.
     */
    fun getNotificationTitle(app: Application, subscriptionId: String) = app.getString(
        when (subscriptionId) {
            MONEY_IN.subscriptionCode -> R.string.Notification_MoneyInTitle
            MONEY_OUT.subscriptionCode -> R.string.Notification_MoneyOutTitle
            AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode -> R.string.Notification_BalanceAboveTitle
            AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode -> R.string.Notification_BalanceBelowTitle
            ACCOUNT_OVERDRAWN.subscriptionCode -> R.string.Notifications_AccountOverdrawnTitle
            CREDIT_CARD_PAYMENT_DUE.subscriptionCode -> R.string.Notifications_CreditCardTitle
            RETRYING_PAYMENTS.subscriptionCode -> R.string.Notification_Retrying_Payments_Title
            // The remaining-overdraft code borrows the warning section title rather than a title
            // of its own.
            REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode -> R.string.Notifications_WarningSectionTitle
            MANDATORY_READY_FOR_AUTH.subscriptionCode -> R.string.NotificationsFeed_Authentication_Title
            MANDATORY_STATEMENT_AVAILABLE.subscriptionCode -> R.string.NotificationsFeed_StatementAvailable_Title
            else -> R.string.Notification
        }
    )

    /**
     * Same ten codes as the title lookup, with the same generic fallback for unknown codes.
     */
    fun getNotificationDescription(app: Application, subscriptionId: String) = app.getString(
        when (subscriptionId) {
            MONEY_IN.subscriptionCode -> R.string.NotificationsFeed_MoneyIn_Description
            MONEY_OUT.subscriptionCode -> R.string.NotificationsFeed_MoneyOut_Description
            AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode -> R.string.NotificationsFeed_BalanceAbove_Description
            AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode -> R.string.NotificationsFeed_BalanceBelow_Description
            ACCOUNT_OVERDRAWN.subscriptionCode -> R.string.NotificationsFeed_AccountOverdrawn_Description
            CREDIT_CARD_PAYMENT_DUE.subscriptionCode -> R.string.NotificationsFeed_Cards_CreditCardPaymentDue_Subtitle
            RETRYING_PAYMENTS.subscriptionCode -> R.string.NotificationsFeed_RetryingPayments_Description
            REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode -> R.string.Notifications_WarningSectionSubtitle
            MANDATORY_READY_FOR_AUTH.subscriptionCode -> R.string.NotificationsFeed_Authentication_Description
            // The statement-available code resolves to the same generic string as the fallback, so
            // it has no distinct description.
            MANDATORY_STATEMENT_AVAILABLE.subscriptionCode -> R.string.Notification
            else -> R.string.Notification
        }
    )

    /**
     * Only five codes have a criteria prefix, and MONEY_IN and MONEY_OUT share one; every other
     * code, including the overdrawn and credit card ones, gets the generic string.
     */
    fun getCriteriaPrefix(app: Application, subscriptionId: String) = app.getString(
        when (subscriptionId) {
            MONEY_IN.subscriptionCode -> R.string.Notification_MoneyInMoneyOutCriteriaPrefix
            MONEY_OUT.subscriptionCode -> R.string.Notification_MoneyInMoneyOutCriteriaPrefix
            AVAILABLE_FUNDS_RISE_ABOVE.subscriptionCode -> R.string.Notification_BalanceAboveCriteriaPrefix
            AVAILABLE_FUNDS_FALL_BELOW.subscriptionCode -> R.string.Notification_BalanceBelowCriteriaPrefix
            REMAINING_OVERDRAFT_FUNDS_LESS_THAN.subscriptionCode -> R.string.Notification_NearOverdraftCriteria
            else -> R.string.Notification
        }
    )
}
