/*
 * Opens the tax certificate list inside the fragment-wrapper activity. The returned bundle names
 * that fragment class and the theme to use.
 */
package app.navigation.documents;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.media.ExtrasBundle;
import app.fenleto.navactions.BaseNavAction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.documents.taxcertificates.ui.TaxCertificateListFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class TaxCertificatesNavAction extends BaseNavAction {
	public TaxCertificatesNavAction() {
		super();
		// StartActivity makes this action launch getActivityClass rather than perform another
		// navigation type.
		this.navType = BaseFenleToNavAction.NavType.StartActivity;
	}

	@Override
	public String getActionId() {
		// Using the class name as the id keeps it unique across action classes.
		return TaxCertificatesNavAction.class.getName();
	}

	@Override
	public Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
		return BNZFragmentWrapperActivity.class;
	}

	@Override
	public Bundle getActivityArguments() {
		Bundle arguments = new Bundle();
		// The extras are written through the wrapper into this Bundle, which is what gets
		// returned.
		ExtrasBundle destination = new ExtrasBundle<>(arguments);
		destination.setClassExtra(TaxCertificateListFragment.class);
		destination.setTypeExtra(R.style.AppTheme);
		return arguments;
	}
}
