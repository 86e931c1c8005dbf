package insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Collections;
import java.util.List;

import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy;
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote;

/**
 * refresh does nothing. Both getters return the shared empty list, so each call gives back the same
 * list object.
 */
@StabilityInferred(parameters = 0)
public final class EmptyInsuranceSource implements InsuranceSource {

    @Override
    public final void refresh() {

    }

    @Override
    public final List<CustomerPolicy> getPolicies() {
        return Collections.emptyList();
    }

    @Override
    public final List<CustomerQuote> getQuotes() {
        return Collections.emptyList();
    }
}
