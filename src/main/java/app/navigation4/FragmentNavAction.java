/*
 * Base nav-menu action that supplies a Fragment through createFragment. getActivityResultContract
 * returns null unless overridden, and isEnabled reports the public enabled flag, which starts
 * true.
 */
package app.navigation4;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.Pair;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;

@StabilityInferred(parameters = 0)
public abstract class FragmentNavAction extends BaseFenleToNavAction {
    public boolean enabled = true;

    public Pair<Intent, Integer> getActivityResultContract() {
        return null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public abstract Fragment createFragment();
}
