/*
 * Opens the EldaRex summaries list by starting the shared fragment-wrapper activity. The arguments
 * bundle tells that activity which fragment class to show and which theme to apply.
 */
package app.navigation.documents;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.ExtrasBundle;
import app.fenleto.navactions.BaseNavAction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.ui.EldaRexSummariesListFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public final class EldaRexSummariesNavAction extends BaseNavAction {
	public EldaRexSummariesNavAction() {
		super();
		// Marks this action as one that starts an activity rather than another navigation type.
		this.navType = BaseFenleToNavAction.NavType.StartActivity;
	}

	@Override
	public @NonNull String getActionId() {
		// The fully qualified class name serves as the id, so each action class gets a distinct
		// id.
		return EldaRexSummariesNavAction.class.getName();
	}

	@Override
	public @NonNull Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
		return BNZFragmentWrapperActivity.class;
	}

	@Override
	public @Nullable Bundle getActivityArguments() {
		// The ExtrasBundle wrapper writes into this same Bundle, and that Bundle is the one
		// returned.
		Bundle arguments = new Bundle();
		ExtrasBundle destination = new ExtrasBundle<>(arguments);
		destination.setClassExtra(EldaRexSummariesListFragment.class);
		destination.setTypeExtra(R.style.AppTheme);
		return arguments;
	}
}
