/*
 * Unchecked exception holding a Feature; getMessage returns "Missing " followed by the feature's
 * string form, computed on each call.
 */
package play.api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

	public final Feature feature;

	public MissingFeatureException(@NonNull Feature feature) {
		this.feature = feature;
	}

	@Override
	@NonNull
	public final String getMessage() {
		return "Missing " + feature;
	}
}
