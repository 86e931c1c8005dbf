/*
 * Provides the shared INSTANCE whose getModuleName yields the class name ending in
 * BiometricWhatsNewActivity; the name is set in the static block rather than in its declaration,
 * so it is not a compile-time constant.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class BiometricWhatsNewActivityDestination extends ModuleNotFoundScreen {

  public static final BiometricWhatsNewActivityDestination INSTANCE = new BiometricWhatsNewActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.whatsnew.ui.BiometricWhatsNewActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
