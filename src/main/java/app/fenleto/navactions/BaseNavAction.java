package app.fenleto.navactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.intent.FeatureModulesProvider;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class BaseNavAction extends BaseFenleToNavAction {

    /**
     * Intent-type subclasses throw here instead of returning a class, so this must only be called
     * for other nav types.
     */
    @NonNull
    public abstract Class<? extends BNZActionBarActivity> getActivityClass();

    /**
     * Subclasses return null, Bundle.EMPTY or a new filled bundle, so callers must handle all
     * three.
     */
    @Nullable
    public abstract Bundle getActivityArguments();

    /**
     * The analytics event logged when the action is picked from a menu; null (the default) logs
     * none.
     */
    @Nullable
    public String getEventName() {
        return null;
    }

    // Only actions of NavType.Intent build an intent here.
    @Nullable
    public Intent getIntentForActivity(Context context, @Nullable FeatureModulesProvider featureModuleProvider) {
        return null;
    }
}
