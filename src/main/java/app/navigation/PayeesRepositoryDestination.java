/*
 * Typed on DataSource, with one shared INSTANCE whose getModuleName names the class ending in
 * PayeesRepository. DEFAULT_CLASS_NAME is NullRepository's name read from its class literal, so
 * renaming NullRepository updates it, while MODULE_NAME needs a manual edit.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.loader.DataSource;
import app.loader.NullRepository;
import app.module.GenericModuleScreen;

/**
 * Destination for {@code PayeesRepository}.
 */
@StabilityInferred(parameters = 0)
public final class PayeesRepositoryDestination
    extends GenericModuleScreen<DataSource> {
  public static final PayeesRepositoryDestination INSTANCE =
      new PayeesRepositoryDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.payees.repository.PayeesRepository";
    DEFAULT_CLASS_NAME = NullRepository.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
