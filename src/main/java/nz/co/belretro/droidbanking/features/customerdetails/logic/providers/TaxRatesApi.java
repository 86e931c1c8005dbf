package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.util.List;

import l50.z_2;

/**
 * Fetches RWT rates as a list of TaxRateDTO entries.
 */
public interface TaxRatesApi {
    @p50.f("/mib/api/configuration/tax/rwtRates")
    Object getRwtRates(lc.d<? super z_2<List<TaxRateDTO>>> continuation);
}
