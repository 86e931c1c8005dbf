/*
 * Menu action for digital message feed settings, whose intent a FeatureModulesProvider builds from
 * the DigitalMessageFeedSettingsActivityAddressable of NotificationsAddressable. Unlike the other
 * Intent-type actions here, it passes an Arguments object carrying the fixed string "Settings".
 * Because its NavType is Intent, getActivityClass throws, and the intent is null when no provider
 * is given.
 */
package app.fenleto.navactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.intent.FeatureModulesProvider;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.modules.addressables.NotificationsAddressable;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

@StabilityInferred(parameters = 0)
public final class DigitalMessageFeedNavAction extends BaseNavAction {
    public DigitalMessageFeedNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.Intent;
    }

    @Override
    public final String getActionId() {
        return DigitalMessageFeedNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZActionBarActivity> getActivityClass() {
        // The message differs from the sibling Intent actions, but the rule is the same: only
        // getIntentForActivity gives the target.
        throw new IllegalStateException("This menu action uses the getIntentForActivity method");
    }

    @Override
    public final Bundle getActivityArguments() {
        return null;
    }

    @Override
    public final Intent getIntentForActivity(Context context, FeatureModulesProvider featureModuleProvider) {
        // Arguments is built on every call, before the provider check, so it exists even when the
        // method then returns null.
        NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable.Arguments arguments = new NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable.Arguments("Settings");
        // With no provider, the prepared arguments go unused and the result is null.
        if (featureModuleProvider != null) {
            return featureModuleProvider.createIntent(NotificationsAddressable.DigitalMessageFeedSettingsActivityAddressable.INSTANCE, arguments);
        }
        return null;
    }
}
