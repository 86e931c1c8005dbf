package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleFragmentAddressable;

/**
 * Base class for main hub destinations that fall back to {@code ModuleNotFoundFenleToFragment}.
 */
@StabilityInferred(parameters = 0)
public abstract class ModuleNotFoundFenleToDestination extends ModuleFragmentAddressable {
  /**
   * Fixed in the constructor and returned by a final getter, so every subclass falls back to the
   * same fragment.
   */
  public final String fallbackClassName;

  public ModuleNotFoundFenleToDestination() {
    fallbackClassName = "nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundFenleToFragment";
  }

  @Override
  public final String getFallbackClassName() {
    return fallbackClassName;
  }
}
