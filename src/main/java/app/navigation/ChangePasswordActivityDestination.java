/*
 * Single INSTANCE reporting, via getModuleName, the literal class name ending in
 * ChangePasswordActivity; every call returns the same String object held in MODULE_NAME.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class ChangePasswordActivityDestination extends ModuleNotFoundScreen {

  public static final ChangePasswordActivityDestination INSTANCE = new ChangePasswordActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.settings.ui.ChangePasswordActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
