/*
 * Menu action that starts LanguageConfigurationWrapperActivity directly, without launch arguments.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.language.ui.LanguageConfigurationWrapperActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class LanguageConfigurationNavAction extends BaseNavAction {
    public LanguageConfigurationNavAction() {
        super();
        // StartActivity keeps the base getIntentForActivity, which returns null, so this action is
        // reached only through its activity class.
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        return LanguageConfigurationNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        return LanguageConfigurationWrapperActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // Null rather than Bundle.EMPTY, so callers must handle a missing bundle.
        return null;
    }
}
