package nz.co.belretro.droidbanking.domain.payments.exchangerate;

import java.io.Serializable;

/** Base of the exchange rates the app keeps: a quote for a payment, or a snapshot of rates. */
public abstract class ExchangeRate implements Serializable {
    private static final long serialVersionUID = 1L;
}
