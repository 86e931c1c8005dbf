package nz.co.belretro.droidbanking.payments.features.payment.logic;

/**
 * Origin screen which user come from when they are planning to make a new Payment
 */
public enum OriginType {
    /**
     * Callers should send getCode(), not name(); the codes differ from the constant names, e.g.
     * MENU sends "paymentMenu".
     */
    MENU("paymentMenu"),
    DRAG_AND_DROP("dragAndDrop"),
    ATOMIC("atomic"),
    ONE_OFF("oneOff"),
    PAY_AGAIN("payAgain"),
    PAYEE_DETAILS("payeeDetails"),
    PAYEE_LIST("payeeList"),
    UMN_BOTTOM_SHEET("UMNBottomSheet");
    private final String code;

    OriginType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
