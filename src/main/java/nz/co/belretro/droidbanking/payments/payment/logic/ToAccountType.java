package nz.co.belretro.droidbanking.payments.payment.logic;

import kotlin.enums.EnumEntriesKt;

/**
 * Lists the kinds of payment destination. Each constant is paired with the code string that
 * getCode returns, for example OneOffUnSaved returns "OneOffUnsaved", with a lower-case s.
 */
public enum ToAccountType {
    Empty(""),
    OneOffUnSaved("OneOffUnsaved"),
    Payee("Payee"),
    RegisteredPayee("RegisteredPayee");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private ToAccountType(String code) {
        this.code = code;
    }
}
