/*
 * Subtype of ExchangeRate with a fixed serialVersionUID and no added members.
 */
package app.exchangerate;

import nz.co.belretro.droidbanking.domain.payments.exchangerate.ExchangeRate;

public final class ExchangeRateQuote extends ExchangeRate {
    private static final long serialVersionUID = 1L;
}
