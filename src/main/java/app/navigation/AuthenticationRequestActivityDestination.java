/*
 * One shared INSTANCE whose getModuleName returns the fully qualified name of
 * AuthenticationRequestActivity as a literal; isAvailable is not overridden here, unlike in
 * ContactUsActivityDestination, so it keeps ModuleNotFoundScreen's behaviour.
 */
package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

@StabilityInferred(parameters = 0)
public final class AuthenticationRequestActivityDestination extends ModuleNotFoundScreen {

  public static final AuthenticationRequestActivityDestination INSTANCE = new AuthenticationRequestActivityDestination();
  public static final String MODULE_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity";
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }

}
