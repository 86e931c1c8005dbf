/*
 * Lists the entry points a payment flow can start from. Each constant is paired with the fixed
 * string that getCode returns, for example PAY_AGAIN returns "payAgain" and MENU returns
 * "paymentMenu".
 */
package nz.co.belretro.droidbanking.payments.payment.logic;

import kotlin.enums.EnumEntriesKt;

public enum OriginType {
    MENU("paymentMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    ATOMIC("atomic"),
    ONE_OFF("oneOff"),
    PAY_AGAIN("payAgain"),
    PAYEE_DETAILS("payeeDetails"),
    PAYEE_LIST("payeeList");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private OriginType(String code) {
        this.code = code;
    }
}
