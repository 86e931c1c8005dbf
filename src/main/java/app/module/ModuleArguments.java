package app.module;

import android.os.Parcelable;

/**
 * A screen of a feature module that hands its view model the arguments it was opened with; they are
 * Parcelable, so they can travel in an Intent or Bundle.
 */
public interface ModuleArguments {
	Parcelable getFeatureArguments();
}
