/*
 * Pairs a class-name id and a fixed title with wrapper-activity arguments. Those arguments name
 * the list fragment class and the app theme.
 */
package app.navigation.documents;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.ExtrasBundle;
import app.fenleto.navactions.BaseNavAction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui.ZensaZoListFragment;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

/**
 * Opens the ZensaZo statements list as a fragment hosted by BNZFragmentWrapperActivity.
 */
public final class ZensaZoStatementsNavAction extends BaseNavAction {
	public ZensaZoStatementsNavAction() {
		super();
		// StartActivity makes the navigation layer launch the activity class returned below.
		this.navType = BaseFenleToNavAction.NavType.StartActivity;
	}

	@Override
	public @NonNull String getActionId() {
		// The fully qualified class name keeps this id distinct from other actions.
		return ZensaZoStatementsNavAction.class.getName();
	}

	public @Nullable String getTitle() {
		// A fixed literal, not a resource string, so this title is the same in every locale.
		return "ZensaZoStatements";
	}

	@Override
	public @NonNull Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
		return BNZFragmentWrapperActivity.class;
	}

	@Override
	public @Nullable Bundle getActivityArguments() {
		Bundle arguments = new Bundle();
		// The wrapper writes the fragment class and theme extras into this same Bundle, which is
		// then returned.
		ExtrasBundle destination = new ExtrasBundle<>(arguments);
		destination.setClassExtra(ZensaZoListFragment.class);
		destination.setTypeExtra(R.style.AppTheme);
		return arguments;
	}
}
