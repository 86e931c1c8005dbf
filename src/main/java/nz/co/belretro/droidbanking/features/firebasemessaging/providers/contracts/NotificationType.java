/*
 * Lists the push notification kinds and pairs each with the subscription code string used for it.
 * Most codes equal the constant name, but three differ.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NotificationType {
    MONEY_IN("MONEY_IN"),
    MONEY_OUT("MONEY_OUT"),
    FAILED_OVERDUE_PAYMENT("FAILED_OVERDUE_PAYMENT"),
    AVAILABLE_FUNDS_FALL_BELOW("AVAILABLE_FUNDS_FALL_BELOW"),
    AVAILABLE_FUNDS_RISE_ABOVE("AVAILABLE_FUNDS_RISE_ABOVE"),
    ACCOUNT_OVERDRAWN("ACCOUNT_OVERDRAWN"),
    CREDIT_CARD_PAYMENT_DUE("CREDIT_CARD_PAYMENT_DUE"),
    /**
     * The code differs from the constant name, so match incoming codes against getSubscriptionCode
     * rather than name() or valueOf.
     */
    RETRYING_PAYMENTS("ECNR_RETRYING_AND_FAILED_PAYMENTS"),
    REMAINING_OVERDRAFT_FUNDS_LESS_THAN("REMAINING_OVERDRAFT_FUNDS_LESS_THAN"),

    /**
     * Its code is ACCOUNT_BALANCE, not DAILY_BALANCE.
     */
    DAILY_BALANCE("ACCOUNT_BALANCE"),

    /**
     * Its code is READY_FOR_AUTH, without the MANDATORY prefix.
     */
    MANDATORY_READY_FOR_AUTH("READY_FOR_AUTH"),
    MANDATORY_STATEMENT_AVAILABLE("MANDATORY_STATEMENT_AVAILABLE");

    private final String subscriptionCode;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    NotificationType(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public final String getSubscriptionCode() {
        return this.subscriptionCode;
    }

}
