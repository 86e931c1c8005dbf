/*
 * Injection contract for the two locator activities, returned by ComponentHolder.getComponent and
 * implemented by LocatorComponent.
 */
package app.locator.di;

import nz.co.belretro.droidbanking.locator.details.ui.LocatorDetailsActivity;
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity;

public interface LocatorInjector {
    void injectLocatorActivity(LocatorActivity locatorActivity);

    void injectLocatorDetailsActivity(LocatorDetailsActivity locatorDetailsActivity);
}
