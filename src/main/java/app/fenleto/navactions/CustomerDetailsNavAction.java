/*
 * Menu action for customer details whose NavType is ReplaceFragment, yet it still names
 * CustomerDetailsHostActivity as its activity and supplies an empty argument bundle.
 */
package app.fenleto.navactions;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsHostActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class CustomerDetailsNavAction extends BaseNavAction {
    public CustomerDetailsNavAction() {
        super();
        // ReplaceFragment here, while getActivityClass returns a host class instead of throwing
        // the way the Intent-type actions do.
        this.navType = BaseFenleToNavAction.NavType.ReplaceFragment;
    }

    @Override
    public final String getActionId() {
        return CustomerDetailsNavAction.class.getName();
    }

    @Override
    public final Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
        return CustomerDetailsHostActivity.class;
    }

    @Override
    public final Bundle getActivityArguments() {
        // A non-null shared empty bundle, with no keys.
        return Bundle.EMPTY;
    }
}
