package nz.co.belretro.droidbanking.payments.transfer.logic;

import com.google.android.play.core.assetpacks.d1_2;

/**
 * Where a transfer flow started. INTERCOM reports "atomic", the same code as ATOMIC in the payment
 * OriginType.
 */
public enum OriginType {
    MENU("transferMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    PAY_CC("payCC"),
    ZENSAZO("zensaZo"),
    YOU_WEALTH("youWealth"),
    ACTIVITY_TAB("activityTab"),
    INTERCOM("atomic");

    private static final oc.a_2 $ENTRIES = d1_2.d(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private OriginType(String code) {
        this.code = code;
    }
}
