/*
 * Menu action that starts ObsaNixActivity directly and is the only StartActivity action here to
 * pass a populated bundle, one string entry.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class ObsaNixNavAction extends BaseNavAction {
    public ObsaNixNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        // The fully qualified class name serves as the id, so it changes if the class is renamed
        // or moved.
        return ObsaNixNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        return ObsaNixActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // A new Bundle is made on each call, so a caller that changes it does not alter the next
        // result; its single key "Source" maps to "Settings".
        Bundle bundle = new Bundle();
        bundle.putString("Source", "Settings");
        return bundle;
    }
}
