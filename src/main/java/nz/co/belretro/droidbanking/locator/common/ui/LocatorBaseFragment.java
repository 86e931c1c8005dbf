/*
 * An empty subclass that gives a shared fragment base type and adds no behaviour.
 */
package nz.co.belretro.droidbanking.locator.common.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.ui.BNZFragment;

@StabilityInferred(parameters = 0)
public class LocatorBaseFragment extends BNZFragment {
}
