package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.ModuleNotFoundScreen;

/**
 * Where a flow that lost its session starts again. DEFAULT is the fast log-in (welcome back)
 * screen of a registered device, which reads the APSUBWIIAP Google Pay step-up flag.
 */
@StabilityInferred(parameters = 0)
public final class NavigationDestination extends ModuleNotFoundScreen {

  public static final NavigationDestination DEFAULT =
      new NavigationDestination("nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity");

  private final String moduleName;

  private NavigationDestination(String moduleName) {
    this.moduleName = moduleName;
  }

  @Override
  public final String getModuleName() {
    return moduleName;
  }
}
