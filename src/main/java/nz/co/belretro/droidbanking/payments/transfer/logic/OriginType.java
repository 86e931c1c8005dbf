package nz.co.belretro.droidbanking.payments.transfer.logic;

import kotlin.enums.EnumEntriesKt;

/**
 * Lists the entry points a transfer flow can start from. Each constant is paired with the string
 * that getCode returns, for example PAY_CC returns "payCC", and INTERCOM returns "atomic" rather
 * than a string based on its own name.
 */
public enum OriginType {
    MENU("transferMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    PAY_CC("payCC"),
    ZENSAZO("zensaZo"),
    YOU_WEALTH("youWealth"),
    ACTIVITY_TAB("activityTab"),
    INTERCOM("atomic");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private OriginType(String code) {
        this.code = code;
    }
}
