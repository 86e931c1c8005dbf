package app.applynow.providers;

import l50.z_2;

import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuote;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuoteResponse;

import p50.a_2;
import p50.o_2;

/**
 * API for posting digital insurance quotes.
 */
public interface DigitalQuoteApi {

    /**
     * Unlike the apply-now paths, this path begins with a slash.
     */
    @o_2("/v1/generalinsurancequotes")
    Object postDigitalQuote(
            @a_2 DigitalQuote digitalQuote,
            lc.d<? super z_2<DigitalQuoteResponse>> continuation);
}
