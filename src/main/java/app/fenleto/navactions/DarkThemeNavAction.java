/*
 * Menu action that starts DarkThemeConfigurationActivity directly, with no launch arguments.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.darktheme.ui.DarkThemeConfigurationActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class DarkThemeNavAction extends BaseNavAction {
    public DarkThemeNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        // The id is the fully qualified class name, so moving or renaming the class changes it.
        return DarkThemeNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        return DarkThemeConfigurationActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // Null means no arguments, while some sibling actions return Bundle.EMPTY.
        return null;
    }
}
