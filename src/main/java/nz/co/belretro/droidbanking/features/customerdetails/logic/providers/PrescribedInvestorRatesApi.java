package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.io.IOException;

import l50.z_2;

import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRateDTO;
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRatesDTO;

import p50.s_2;

/**
 * The first call lists all prescribed investor rates. The second fetches the rate for one
 * customerNumber, which is put into the path.
 */
public interface PrescribedInvestorRatesApi {
    @p50.f("/mib/api/tax/prescribed-investor-rates")
    Object getPrescribedInvestorRates(lc.d<? super z_2<PrescribedInvestorRatesDTO>> continuation) throws IOException;

    @p50.f("/mib/api/customers/{customerNumber}/prescribed-investor-rate")
    Object getPrescribedInvestorRate(@s_2("customerNumber") String customerNumber, lc.d<? super z_2<PrescribedInvestorRateDTO>> continuation) throws IOException;
}
