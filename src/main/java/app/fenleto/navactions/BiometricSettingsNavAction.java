/*
 * Menu action that reaches biometric settings through an intent that a FeatureModulesProvider
 * builds from BiometricSettingsActivityDestination, not through a named activity class. Because
 * its NavType is Intent, getActivityClass throws, and callers must use getIntentForActivity, which
 * yields null when no provider is passed.
 */
package app.fenleto.navactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.intent.FeatureModulesProvider;

import app.navigation.BiometricSettingsActivityDestination;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class BiometricSettingsNavAction extends BaseNavAction {
    public BiometricSettingsNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.Intent;
    }

    @Override
    public final String getActionId() {
        return BiometricSettingsNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        // Throws IllegalStateException on every call, so code that asks every action for a class
        // without checking NavType fails here.
        throw new IllegalStateException("This actions is NavType.Intent and caller must call getIntentForActivity");
    }

    @Override
    public final Bundle getActivityArguments() {
        return null;
    }

    @Override
    public final Intent getIntentForActivity(Context context, FeatureModulesProvider featureModuleProvider) {
        // A null provider gives a null intent, not an exception, so the result must be checked
        // before it is launched.
        if (featureModuleProvider != null) {
            // The destination is requested with null arguments.
            return featureModuleProvider.createIntent(BiometricSettingsActivityDestination.INSTANCE, null);
        }
        return null;
    }
}
