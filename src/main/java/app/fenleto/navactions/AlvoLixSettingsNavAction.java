/*
 * Menu action that opens AlvoLixSettingWrapperActivity by starting it directly, with no launch
 * arguments, and identifies itself by its fully qualified class name.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingWrapperActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;

@StabilityInferred(parameters = 0)
public final class AlvoLixSettingsNavAction extends BaseNavAction {
    public AlvoLixSettingsNavAction() {
        super();
        // With StartActivity the base getIntentForActivity, which returns null, is left in place,
        // so the target comes only from getActivityClass.
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        return AlvoLixSettingsNavAction.class.getName();
    }

    @Override
    public final Class<AlvoLixSettingWrapperActivity> getActivityClass() {
        return AlvoLixSettingWrapperActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // Null rather than an empty bundle, unlike ConnectionsSettingsNavAction.
        return null;
    }
}
