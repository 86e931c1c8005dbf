/*
 * Typed on SecureMessageRepository, this destination's shared INSTANCE reports through
 * getModuleName a class name ending in AlroLiaProvider. DEFAULT_CLASS_NAME is taken from
 * UnsupportedSecureMessageRepository's class literal, so unlike MODULE_NAME it follows renames of
 * that class.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.GenericModuleScreen;
import app.ralvoria.SecureMessageRepository;
import app.ralvoria.UnsupportedSecureMessageRepository;

/**
 * Destination for {@code AlroLiaProvider}.
 */
@StabilityInferred(parameters = 0)
public final class AlroLiaProviderDestination
    extends GenericModuleScreen<SecureMessageRepository> {
  public static final AlroLiaProviderDestination INSTANCE =
      new AlroLiaProviderDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.alrolia.common.providers.AlroLiaProvider";
    DEFAULT_CLASS_NAME = UnsupportedSecureMessageRepository.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
