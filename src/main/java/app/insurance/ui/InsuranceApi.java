package app.insurance.ui;

import java.util.List;

import l50.z_2;
import lc.d;

import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy;
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote;

/**
 * Quotes and policies come from separate paths, and each is typed as a list of customer items.
 */
public interface InsuranceApi {

	@p50.f("/v1/generalinsurancequotes")
	Object getGeneralInsuranceQuotes(d<? super z_2<List<CustomerQuote>>> continuation);

	@p50.f("/v1/generalinsurancepolicies")
	Object getGeneralInsurancePolicies(d<? super z_2<List<CustomerPolicy>>> continuation);


}
