package insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import ic.a0_2;

import java.util.List;

import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy;
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote;

/**
 * refresh does nothing. Both getters return the one field a0_2.n, so each call gives back the same
 * list object.
 */
@StabilityInferred(parameters = 0)
public final class EmptyInsuranceSource implements InsuranceSource {

    @Override
    public final void refresh() {

    }

    @Override
    public final List<CustomerPolicy> getPolicies() {
        return a0_2.n;
    }

    @Override
    public final List<CustomerQuote> getQuotes() {
        return a0_2.n;
    }
}
