/*
 * Gives each stored preference used by the personal features a constant and a fixed key string,
 * which it reports through PreferenceKey. Whoever addresses a stored entry gets the string from
 * getKey, not the constant's name, so the string is what identifies the entry.
 */
package nz.co.belretro.droidbanking.features.sharedpreferences.logic;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import app.prefs.PreferenceKey;

public enum PersonalSharedPreferenceKey implements PreferenceKey {
    /**
     * Key strings vary in form; this one and a few others are plain words, while most use a "pspk"
     * prefix. No two constants here share a key string; a duplicate would make two constants
     * report the same key and so address one entry. Changing a string makes getKey return a
     * different key than before.
     */
    SECOND_FACTOR_CHALLENGE_AUTO_TAB("netguardAutotab"),
    ACCOUNT_SELECTION_STORAGE_PERMISSION_BLOCK_NOTIFICATION_DISPLAYED("pspkasspbnd201603"),
    AUTOMATIC_PAYMENT_WHATS_NEW_DISPLAYED("pspkapwnd201707"),
    CARD_ART_DATABASE_EXPIRY("pspkcadbe201804"),
    HAS_ANDROID_PAY("pspkhap201703"),
    PAY_IRD_WHATS_NEW_SHOWN("pspkpiwns201609"),
    TRANSFER_FUNDS_WHATS_NEW_SHOWN("pspktfwns201609"),
    TRANSFER_FUNDS_DRAG_AND_DROP_USED("pspktfdadu201609"),
    TRANSFER_FUNDS_WHATS_NEW_START_DATE_RESOURCE("pspktfwnsdr201609"),
    TRANSFER_FUNDS_WHATS_NEW_BEFORE_TRANSFER("pspktfwnbt201609"),
    TRANSFER_FUNDS_WHATS_NEW_IN_MENU("pspktfwnim201609"),
    TRANSFER_FUNDS_WHATS_NEW_AFTER_LOGIN("pspktfwnal201609"),
    TRANSFER_FUNDS_GRID_VIEW_SELECTED("pspktfgvs201610"),
    PENDING_TRANSACTIONS_WHATS_NEW_SHOWN("pspkptwns201706"),
    SURVEY_INVITATION_SHOWN("pspksis201707"),
    SURVEY_INVITATION_COUNT("pspksic201707"),
    SHOW_NOTIFICATION_SETTINGS_BREAD_CRUMB("pspksnsbc201811"),
    SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB("pspkslsbc201808"),
    SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB_COUNTER("pspkslsbcc201808"),
    FLEXI_DEBIT_UPGRADE_DISMISSED("pspkcmfdud201809"),
    FLEXI_DEBIT_UPGRADE_DISMISSED_DATE("pspkcmfdudd201809"),
    ACCOUNT_AND_FEED_SELECTED_TAB("pspkaafst201903"),
    ACTIVITY_FEED_CATEGORY_FILTERS("pspkafcf201904"),
    NO_CATEGORY_FILTER_APPLIED("pspkncfa201904"),
    PREVIOUSLY_ANIMATED_ACTIVITY_AVERAGE_SPEND("pspkpaaas201904"),
    ACTIVITY_FEED_SELECTED_FREQUENCY("pspkafsf201908"),
    SOFT_TOKEN_SUCCESS_DIALOG_SHOWN("pspksfsds201908"),
    CRS_HAS_SHOWN_DIALOG_DURING_LOGIN("pspkcrshsddl201908"),
    PREVIOUSLY_ANIMATED_CATEGORY_COMPARISON_TOTAL_SPEND("pspkpaccts202003"),
    CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE("pspkpcctfsdtf202003"),
    CATEGORY_COMPARISON_TOP_FIVE_CUSTOM_TOP_FIVE("pspkpcctfctf202003"),
    TURN_PAPER_OFF_BANNER_DISMISSED("pspktpobd202004"),
    TURN_PAPER_OFF_BANNER_DISMISSED_DATE("pspktpobdd202004"),
    PREVIOUSLY_ANIMATED_CASH_FLOW_AMOUNT("pspkpacfa202005"),
    MAESTRO_CATEGORY_COMPARISON_TIP_SHOULD_DISPLAY("pspkmcctsd202005"),
    MAESTRO_CATEGORY_COMPARISON_TIP_DISPLAY_COUNT("pspkmcctdc202005"),
    CASH_FLOW_SELECTED_FREQUENCY("pspkcfsf202007"),
    CASH_FLOW_CATEGORY_FILTERS("pspkcfcf202008"),
    CASH_FLOW_CATEGORY_FILTERS_NOT_APPLIED("pspkcfcfna202008"),
    MAESTRO_CASHFLOW_TIP_SHOULD_DISPLAY("pspkmcftsd202008"),
    MAESTRO_CASHFLOW_TIP_DISPLAY_COUNT("pspkmcftdc202008"),
    REQUEST_TRACE_ID("pspkrti202011"),
    REGISTERED_DEVICES_LAST_UPDATED_OS("pspkrdluo202012"),
    NEW_HASH_FOR_INSTANT_BALANCE_ITEM("pspknhfibi202012"),
    INSTANT_BALANCE_ENABLED("netguardFastBalance"),
    INSTANT_BALANCE_THUMBNAILS_MAP("netguardFastBalanceThumbnails"),
    INSTANT_BALANCE_TIMESTAMP("netguardFastBalanceTimestamp"),
    INSTANT_BALANCES_PROMO_ACCEPTED("IBPA"),
    NOTIFICATION_COUNT("pspknc202012"),
    DIGITAL_MESSAGE_ONBOARDING_VIEW_COUNT("pspkdmovc202012"),
    SHOULD_SHOW_DIGITAL_MESSAGE_ONBOARDING("pspkssdmo202012"),
    MOST_RECENT_VERSION_DISPLAYED("pspkmrvd202102"),
    MOST_RECENT_UPDATE_TEXT_DISPLAYED("pspkmrutd202102"),
    NATURE_AND_PURPOSE_NOT_NOW_TIME("pspknapnnt202102"),
    ENCRYPTED_SHARED_PREFERENCES_TEST("pspkespt202103"),
    DARK_THEME_CONFIGURATION("pspkdtc202104"),
    ID_TOKEN_INITIALIZATION_VECTOR("pspkitiv202105"),
    ENCRYPTED_ID_TOKEN("pspkeit202105"),
    FRAUD_PREVENTION_REGISTER_DEVICE_TIME("pspkfprdt202207"),
    ATOMIC_CARD_COUNT("pspkacc202210"),
    SHOULD_SHOW_ATOMIC_FEED_ONBOARDING_ACTIVITY("pspkssafoa202207"),
    /**
     * These last keys mix short strings with a class-and-field style name. Their position has no
     * effect on getKey, but it does set each constant's ordinal and its place in $ENTRIES.
     */
    HARDWARE_IDENTIFIER_VERSION("hidv"),
    UUID_KEY("logTag"),
    SOFT_TOKEN("netguardToken"),
    QUICK_PAY_EXPANDED("AccountBalancesGridViewLogic_QuickPayExpanded"),
    GOOGLE_WALLET_NOTIFICATION_DISMISSED("pspkgwnd202304"),
    MY_PROPERTY_INFO_DISMISSED("pspkmpid202305"),
    INSURANCES_MENU_SHOW_BLUE_DOT("pspkimsbd202306");

    /**
     * Built once from values() when the class loads, giving Kotlin callers a read-only list in
     * declaration order.
     */
    private static final EnumEntries<PersonalSharedPreferenceKey> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Final and set only in the constructor, so each constant's key stays fixed for the life of
     * the process.
     */
    private final String key;

    PersonalSharedPreferenceKey(String key) {
        this.key = key;
    }

    /**
     * Satisfies PreferenceKey by returning the stored string as it is; the constant's name() plays
     * no part.
     */
    @Override
    public final String getKey() {
        return this.key;
    }
}
