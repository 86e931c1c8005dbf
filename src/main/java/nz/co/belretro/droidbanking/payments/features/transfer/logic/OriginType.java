/*
 * Lists the places a transfer can be started from, each constant carrying a fixed string code
 * returned by getCode.
 */
package nz.co.belretro.droidbanking.payments.features.transfer.logic;

import enumentries.EntryList;
import enumentries.EntryListFactory;

public enum OriginType {
    MENU("transferMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    PAY_CC("payCC"),
    ZENSAZO("zensaZo"),
    YOU_WEALTH("youWealth"),
    ACTIVITY_TAB("activityTab"),
    /**
     * Codes don't follow the constant names; for example INTERCOM's code is "atomic", so match on
     * getCode rather than name().
     */
    INTERCOM("atomic"),
    UMN_BOTTOM_SHEET("UMNBottomSheet"),
    GOAL_TRANSFER_MONEY("GoalTransferMoney");

    private static final EntryList $ENTRIES = EntryListFactory.of(values());
    private final String code;

    OriginType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
