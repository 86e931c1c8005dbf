/*
 * Opens the term deposit certificates screen inside the fragment-wrapper activity. The fragment
 * class and the theme travel in the argument bundle.
 */
package app.navigation.documents;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.media.ExtrasBundle;
import app.fenleto.navactions.BaseNavAction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.documents.drameza.ui.TermDepositCertificatesFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class TermDepositCertificatesNavAction extends BaseNavAction {
	public TermDepositCertificatesNavAction() {
		super();
		// Marks this action as starting an activity.
		this.navType = BaseFenleToNavAction.NavType.StartActivity;
	}

	@Override
	public String getActionId() {
		// The class name is the action id, so every action class has its own.
		return TermDepositCertificatesNavAction.class.getName();
	}

	@Override
	public Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
		// The generic wrapper host means the fragment named in the arguments picks what is shown.
		return BNZFragmentWrapperActivity.class;
	}

	@Override
	public Bundle getActivityArguments() {
		Bundle arguments = new Bundle();
		// ExtrasBundle fills this same arguments Bundle, so returning the Bundle returns the
		// extras.
		ExtrasBundle destination = new ExtrasBundle<>(arguments);
		destination.setClassExtra(TermDepositCertificatesFragment.class);
		destination.setTypeExtra(R.style.AppTheme);
		return arguments;
	}
}
