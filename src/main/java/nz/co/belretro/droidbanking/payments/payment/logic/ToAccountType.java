package nz.co.belretro.droidbanking.payments.payment.logic;

import com.google.android.play.core.assetpacks.d1_2;

/**
 * Kind of payment destination. Codes equal the constant names except for Empty and OneOffUnSaved,
 * whose code is "OneOffUnsaved".
 */
public enum ToAccountType {
    Empty(""),
    OneOffUnSaved("OneOffUnsaved"),
    Payee("Payee"),
    RegisteredPayee("RegisteredPayee");

    private static final oc.a_2 $ENTRIES = d1_2.d(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private ToAccountType(String code) {
        this.code = code;
    }
}
