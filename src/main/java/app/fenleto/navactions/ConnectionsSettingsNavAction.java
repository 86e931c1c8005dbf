/*
 * Menu action that starts ConnectionsSettingsActivity directly and passes an empty argument bundle
 * rather than null.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.connections.ui.ConnectionsSettingsActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class ConnectionsSettingsNavAction extends BaseNavAction {
    public ConnectionsSettingsNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        // The fully qualified class name is unique per class, but renaming or moving the class
        // changes the id.
        return ConnectionsSettingsNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        return ConnectionsSettingsActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // Bundle.EMPTY is one shared static instance: non-null with no keys, where
        // DarkThemeNavAction returns null instead.
        return Bundle.EMPTY;
    }
}
