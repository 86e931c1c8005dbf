package app.module;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class ModuleNotFoundScreen extends ModuleScreen {
	/**
	 * Held as a plain string, so renaming that activity class will not update it.
	 */
	public final String activityName = "nz.co.belretro.droidbanking.modules.ui.ModuleNotFoundActivity";

	/** Screens open without arguments unless a subclass says they need them. */
	public boolean requiresArguments() {
		return false;
	}
}
