/*
 * Destination typed on SuspendAction with one shared INSTANCE; getModuleName reports the class
 * name ending in EldaRexRepository. DEFAULT_CLASS_NAME comes from NoOpSuspendAction's class
 * literal, so it names a class the compiler has checked exists.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import actions.NoOpSuspendAction;
import actions.SuspendAction;
import app.module.GenericModuleScreen;

/**
 * Destination for {@code EldaRexRepository}.
 */
@StabilityInferred(parameters = 0)
public final class EldaRexRepositoryDestination
    extends GenericModuleScreen<SuspendAction> {
  public static final EldaRexRepositoryDestination INSTANCE =
      new EldaRexRepositoryDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.accountshomeloans.repository.EldaRexRepository";
    DEFAULT_CLASS_NAME = NoOpSuspendAction.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
