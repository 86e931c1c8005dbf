/*
 * Menu action for managing devices, whose intent a FeatureModulesProvider creates from
 * ManageDevicesSettingsActivityDestination. Since its NavType is Intent, getActivityClass throws
 * on every call, and getIntentForActivity is the only way to the screen, returning null when the
 * provider is null.
 */
package app.fenleto.navactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.intent.FeatureModulesProvider;

import app.navigation.ManageDevicesSettingsActivityDestination;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class ManageDevicesSettingsNavAction extends BaseNavAction {
    public ManageDevicesSettingsNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.Intent;
    }

    @Override
    public final String getActionId() {
        // The id is the fully qualified class name, tied to the current package and class name.
        return ManageDevicesSettingsNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        // Unconditional throw, so code that reads the class must first check for NavType.Intent.
        throw new IllegalStateException("This actions is NavType.Intent and caller must call getIntentForActivity");
    }

    @Override
    public final Bundle getActivityArguments() {
        return null;
    }

    @Override
    public final Intent getIntentForActivity(Context context, FeatureModulesProvider featureModuleProvider) {
        // A missing provider yields null rather than an exception, and callers must not launch
        // that result.
        if (featureModuleProvider != null) {
            // Created with null arguments.
            return featureModuleProvider.createIntent(ManageDevicesSettingsActivityDestination.INSTANCE, null);
        }
        return null;
    }
}
