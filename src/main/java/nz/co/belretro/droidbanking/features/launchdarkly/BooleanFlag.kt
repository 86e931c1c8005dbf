/*
 * Pairs each on/off feature flag with its remote key and its fallback value. Callers pick a flag
 * by constant, query the flag service with key, and use defaultValue when the service has no
 * answer.
 */
package nz.co.belretro.droidbanking.features.launchdarkly

/**
 * The on/off feature flags the app reads from LaunchDarkly: each flag's key there and the value used
 * while no client is running or the flag is unknown. Log-in stays on by default; every other
 * feature stays off until the flag service turns it on.
 */
enum class BooleanFlag(val key: String, val defaultValue: Boolean) {
    /**
     * Each key is the constant's name in lower case with underscores turned into hyphens
     * (DARK_THEME_SUPPORT becomes "dark-theme-support"). The constants are kept in alphabetical
     * order.
     */
    APPLY_NOW_INSURANCES_THROUGH_IAG("apply-now-insurances-through-iag", false),
    ATOMIC_FEED_ENABLED("atomic-feed-enabled", false),
    ATOMIC_HOME_SCREEN_CONTAINER_ENABLED("atomic-home-screen-container-enabled", false),
    CREDIT_CARD_ACCOUNT_REWRITE("credit-card-account-rewrite", false),
    DARK_THEME_SUPPORT("dark-theme-support", false),
    DISPUTE_OVERFLOW_MENU("dispute-overflow-menu", false),
    DOCUMENTS_API_ENABLED("documents-api-enabled", false),
    HIGH_GROWTH_FUND_ENABLED("high-growth-fund-enabled", false),
    /**
     * The seven HOME_LOAN_ flags are separate keys, so switching one of them in the flag service
     * leaves the other six as they are.
     */
    HOME_LOAN_ACCOUNT_DETAIL_REDESIGN("home-loan-account-detail-redesign", false),
    HOME_LOAN_CHANGE_REPAYMENT_BUTTON_VISIBLE("home-loan-change-repayment-button-visible", false),
    HOME_LOAN_CHANGE_SWITCH_TO_FIXED_RATE_BUTTON_VISIBLE("home-loan-change-switch-to-fixed-rate-button-visible", false),
    HOME_LOAN_LIST_DETAILS_ENDPOINT_ENABLED("home-loan-list-details-endpoint-enabled", false),
    HOME_LOAN_MY_PROPERTY_INFO_VISIBLE("home-loan-my-property-info-visible", false),
    HOME_LOAN_ROLLOVER_CHANGE_REPAYMENTS("home-loan-rollover-change-repayments", false),
    HOME_LOAN_ROLLOVER_DISCOUNT("home-loan-rollover-discount", false),
    INTERCOM_ENABLED("intercom-enabled", false),
    KILL_SWITCH_VISIBLE("kill-switch-visible", false),
    /**
     * This is the only constant here whose fallback is true. Whenever the default is used, this
     * flag reads as on and every other flag reads as off.
     */
    LOGIN_ENABLED("login-enabled", true),
    MAESTRO_ACTIVITY_FEED_ENABLED("maestro-activity-feed-enabled", false),
    MAKE_A_PAYMENT_REWRITE_ENABLED("make-a-payment-rewrite-enabled", false),
    MANAGE_DOCUMENTS_DIGITAL_CONSENT("manage-documents-digital-consent", false),
    MFA_FRAUD_ALERT("mfa-fraud-alert", false),
    NEW_HOME_SCREEN_FEEDBACK_ENABLED("new-home-screen-feedback-enabled", false),
    NEW_HOME_SCREEN_UI_ENABLED("new-home-screen-ui-enabled", false),
    NOTIFICATIONS_ACCOUNT_OVERDRAWN_ENABLED("notifications-account-overdrawn-enabled", false),
    NOTIFICATION_SETTINGS_KILL_SWITCH("notification-settings-kill-switch", false),
    PAGINATED_TRANSACTION("paginated-transaction", false),
    RAPID_SAVE_DE_LINKING_MESSAGE("rapid-save-de-linking-message", false),
    /**
     * The six TERM_DEPOSITS_ flags are separate keys, including the three V3 ones, and each is
     * read on its own.
     */
    TERM_DEPOSITS_CHANGE_TD_REFRESH("term-deposits-change-td-refresh", false),
    TERM_DEPOSITS_CLR_UPDATE_MESSAGE("term-deposits-clr-update-message", false),
    TERM_DEPOSITS_OPEN_REFRESH("term-deposits-open-refresh", false),
    TERM_DEPOSITS_V3_CHANGE_MAT_ENABLED("term-deposits-v3-change-mat-enabled", false),
    TERM_DEPOSITS_V3_GET_ENABLED("term-deposits-v3-get-enabled", false),
    TERM_DEPOSITS_V3_OPEN_ENABLED("term-deposits-v3-open-enabled", false),
    /**
     * This key is distinct from YOU_WEALTH_ACCOUNT_MODERNISATION_ENABLED below it, so the two
     * flags are switched separately.
     */
    WEALTH_ACCOUNT_MODERNISATION_ENABLED("wealth-account-modernisation-enabled", false),
    YOU_WEALTH_ACCOUNT_MODERNISATION_ENABLED("you-wealth-account-modernisation-enabled", false)
}
