/*
 * Menu action that starts ManageDocumentsActivity directly with an empty argument bundle, unlike
 * ManageDocumentsLandingNavAction, which goes through an intent.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

@StabilityInferred(parameters = 0)
public final class ManageDocumentsNavAction extends BaseNavAction {
    public ManageDocumentsNavAction() {
        super();
        this.navType = BaseFenleToNavAction.NavType.StartActivity;
    }

    @Override
    public final String getActionId() {
        // One id per class, derived from the fully qualified name.
        return ManageDocumentsNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZActionBarActivity> getActivityClass() {
        return ManageDocumentsActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // A shared, non-null bundle that holds no keys.
        return Bundle.EMPTY;
    }
}
