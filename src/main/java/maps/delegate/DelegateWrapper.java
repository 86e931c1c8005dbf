/*
 * Keeps a street view panorama delegate; the @NonNull annotation is backed by a runtime check that
 * throws NullPointerException with message "delegate".
 */
package maps.delegate;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

public final class DelegateWrapper {

	public final IStreetViewPanoramaDelegate delegate;

	public DelegateWrapper(@NonNull IStreetViewPanoramaDelegate delegate) {
		if (delegate == null) {
			throw new NullPointerException("delegate");
		}
		this.delegate = delegate;
	}
}
