package nz.co.belretro.droidbanking.payments.features.payment.logic;

/**
 * Kind of account a payment is made to.
 */
public enum ToAccountType {
    Empty(""),

    /**
     * The code is spelled "OneOffUnsaved", so valueOf on a code would not find this constant.
     */
    OneOffUnSaved("OneOffUnsaved"),
    Payee("Payee"),

    RegisteredPayee("RegisteredPayee");
    private final String code;

    ToAccountType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
