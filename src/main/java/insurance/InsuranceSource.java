/*
 * Supplies customer policies and quotes and can be refreshed; EmptyInsuranceSource returns empty
 * lists for both.
 */
package insurance;

import java.util.List;

import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy;
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote;

public interface InsuranceSource {

    void refresh();

    List<CustomerPolicy> getPolicies();

    List<CustomerQuote> getQuotes();
}
