package app.module;

import android.os.Parcelable;

/**
 * T must be Parcelable, so the arguments can travel in an Intent or Bundle.
 */
public interface ModuleArguments<T extends Parcelable> {
	T getArguments();
}
