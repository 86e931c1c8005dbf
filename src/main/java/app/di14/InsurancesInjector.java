/*
 * Contract for injecting an InsurancesRepository, implemented by the insurance component.
 */
package app.di14;

import nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository;

public interface InsurancesInjector {
    void inject(InsurancesRepository instance);
}
