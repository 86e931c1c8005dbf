package nz.co.belretro.droidbanking.domain.payments;

import java.io.Serializable;

/** The kind of a payment as the payments API gives it: a code and the bank's description. */
public class PaymentType implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum PaymentTypeCode {
        FundsTransfer("FT"),
        BillPayment("BP"),
        AutomaticPayment("AP"),
        DirectCredit("DC"),
        DirectDebit("DD"),
        TaxPayment("TP"),
        BulkPayment("BK"),
        InternationalPayment("IP"),
        Unknown("");

        public final String code;

        PaymentTypeCode(String code) {
            this.code = code;
        }

        /** The type for an API code; Unknown for a missing or unrecognised code. */
        public static PaymentTypeCode fromCode(String code) {
            for (PaymentTypeCode typeCode : values()) {
                if (typeCode != Unknown && typeCode.code.equalsIgnoreCase(code)) {
                    return typeCode;
                }
            }
            return Unknown;
        }

        public static PaymentTypeCode fromValue(String code) {
            return fromCode(code);
        }
    }

    public final PaymentTypeCode code;
    public final String description;

    public PaymentType(PaymentTypeCode code, String description) {
        this.code = code != null ? code : PaymentTypeCode.Unknown;
        this.description = description;
    }
}
