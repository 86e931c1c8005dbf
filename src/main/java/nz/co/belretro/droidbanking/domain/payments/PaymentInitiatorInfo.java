package nz.co.belretro.droidbanking.domain.payments;

import java.io.Serializable;

/** Who started a bulk or direct-debit payment, and the hash total of its batch when it has one. */
public class PaymentInitiatorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String hashTotal;

    public boolean hasHashTotal() {
        return hashTotal != null && !hashTotal.trim().isEmpty();
    }
}
