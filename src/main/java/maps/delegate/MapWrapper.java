/*
 * Wraps a non-null map delegate and caches its UI settings holder after the first successful
 * fetch. It also declares the listener and callback interfaces whose types the wrapper classes in
 * this package use for their stored listener; most are empty markers, while the cancelable, marker
 * drag, info window adapter and indoor ones declare methods.
 */
package maps.delegate;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import java.util.HashMap;

import maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.IndoorBuilding;
import maps.model.MapException;
import maps.model.MarkerHandle;

public final class MapWrapper {

	/**
	 * Lazily filled by getUiSettings; null until the first fetch succeeds.
	 */
	public ObjectHolder uiSettings;
	public final IGoogleMapDelegate delegate;

	public MapWrapper(@NonNull IGoogleMapDelegate delegate) {
		new HashMap<>();
		new HashMap<>();
		// Null is rejected up front so every later delegate call can dereference it without
		// checks.
		if (delegate == null) {
			throw new NullPointerException("null reference");
		}
		this.delegate = delegate;
	}

	@NonNull
	public final ObjectHolder getUiSettings() {
		// Fetches once and reuses the same holder afterwards; if the delegate throws
		// RemoteException, uiSettings stays null, the error is rethrown as unchecked MapException,
		// and the next call retries.
		try {
			if (this.uiSettings == null) {
				uiSettings = new ObjectHolder(delegate.getUiSettings());
			}
			return uiSettings;
		} catch (RemoteException e) {
			throw new MapException(e);
		}
	}

	/**
	 * Two no-argument callbacks; CancelableCallbackWrapper keeps an implementation of this type.
	 */
	public interface CancelableCallback {

		void onFinish();

		void onCancel();
	}

	public interface OnCameraChangeListener {

	}

	public interface OnMapClickListener {

	}

	public interface OnCameraMoveCanceledListener {

	}

	public interface OnCameraMoveListener {

	}

	public interface OnCameraIdleListener {

	}

	public interface OnMyLocationChangeListener {

	}

	public interface OnMapLongClickListener {

	}

	public interface OnMarkerClickListener {

	}

	public interface OnInfoWindowClickListener {

	}

	public interface OnInfoWindowLongClickListener {

	}

	public interface OnInfoWindowCloseListener {

	}

	public interface OnMarkerDragListener {

		/**
		 * Each drag callback receives the dragged marker as a non-null MarkerHandle.
		 */
		void onMarkerDrag(@NonNull MarkerHandle marker);

		void onMarkerDragStart(@NonNull MarkerHandle marker);

		void onMarkerDragEnd(@NonNull MarkerHandle marker);
	}

	public interface OnMapLoadedCallback {

	}

	public interface OnMyLocationButtonClickListener {

	}

	public interface OnMyLocationClickListener {

	}

	public interface OnPolylineClickListener {

	}

	public interface OnGroundOverlayClickListener {

	}

	/**
	 * Both methods take a non-null marker and may return null instead of a ComposeView.
	 */
	public interface InfoWindowAdapter {

		@Nullable
		ComposeView getInfoContents(@NonNull MarkerHandle markerHandle);

		@Nullable
		ComposeView getInfoWindow(@NonNull MarkerHandle markerHandle);
	}

	/**
	 * onIndoorBuildingFocused gets a non-null IndoorBuilding; onIndoorLevelActivated takes no
	 * arguments.
	 */
	public interface IndoorStateListener {

		void onIndoorLevelActivated();

		void onIndoorBuildingFocused(@NonNull IndoorBuilding indoorBuilding);
	}

	public interface OnCircleClickListener {

	}

	public interface OnPolygonClickListener {

	}
}
