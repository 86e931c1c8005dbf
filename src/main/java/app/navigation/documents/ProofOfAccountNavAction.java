/*
 * Starts ProofOfAccountActivity directly with no arguments. The other document actions instead
 * host a list fragment inside a wrapper activity.
 */
package app.navigation.documents;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fenleto.navactions.BaseNavAction;

import nz.co.belretro.droidbanking.features.documents.proofofaccount.ui.ProofOfAccountActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public final class ProofOfAccountNavAction extends BaseNavAction {
	public ProofOfAccountNavAction() {
		super();
		// Marks this action as launching an activity.
		this.navType = BaseFenleToNavAction.NavType.StartActivity;
	}

	@Override
	public @NonNull String getActionId() {
		return ProofOfAccountNavAction.class.getName();
	}

	@Override
	public @NonNull Class<? extends BNZLoggedInActionBarActivity> getActivityClass() {
		return ProofOfAccountActivity.class;
	}

	@Override
	public @Nullable Bundle getActivityArguments() {
		// Bundle.EMPTY is a shared unmodifiable bundle, so receivers must not write into it.
		return Bundle.EMPTY;
	}
}
