package nz.co.belretro.droidbanking.payments.payment.logic;

import com.google.android.play.core.assetpacks.d1_2;

/**
 * Where a payment flow started. getCode gives the string form; for example, ONE_OFF gives
 * "oneOff".
 */
public enum OriginType {
    MENU("paymentMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    ATOMIC("atomic"),
    ONE_OFF("oneOff"),
    PAY_AGAIN("payAgain"),
    PAYEE_DETAILS("payeeDetails"),
    PAYEE_LIST("payeeList");

    private static final oc.a_2 $ENTRIES = d1_2.d(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private OriginType(String code) {
        this.code = code;
    }
}
