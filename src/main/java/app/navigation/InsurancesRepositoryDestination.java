/*
 * Typed on InsuranceSource, the shared INSTANCE reports via getModuleName the class name ending in
 * InsurancesRepository. DEFAULT_CLASS_NAME is EmptyInsuranceSource's binary name from
 * Class.getName, which for a nested class would contain a dollar sign rather than a dot.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import insurance.EmptyInsuranceSource;
import insurance.InsuranceSource;
import app.module.GenericModuleScreen;

/**
 * Destination for {@code InsurancesRepository}.
 */
@StabilityInferred(parameters = 0)
public final class InsurancesRepositoryDestination
    extends GenericModuleScreen<InsuranceSource> {
  public static final InsurancesRepositoryDestination INSTANCE =
      new InsurancesRepositoryDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository";
    DEFAULT_CLASS_NAME = EmptyInsuranceSource.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
