/*
 * Declares the Binder contract for driving one map: camera movement and animation, display
 * toggles, zoom limits, styling, padding, markers and registration of event listeners. Camera
 * calls take opaque IObjectWrapper updates such as those ICameraUpdateFactoryDelegate returns.
 * Animation results come back through a CancelableCallbackWrapper, whose finish and cancel notices
 * arrive via CancelableCallbackStub. Every listener setter takes a wrapper marked @Nullable, and
 * every method declares RemoteException, which signals a failed call across the process boundary.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.annotation.Nullable;

import maps.delegate.CancelableCallbackWrapper;
import maps.delegate.CircleClickWrapper;
import maps.delegate.GroundOverlayClickWrapper;
import delegate.GroundOverlayWrapper;
import delegate.IndoorChangeWrapper;
import maps.delegate.IndoorStateChangeWrapper;
import maps.delegate.InfoWindowAdapterWrapper;
import maps.delegate.InfoWindowClickListenerWrapper;
import delegate.InfoWindowClickWrapper;
import maps.delegate.InfoWindowCloseListenerWrapper;
import delegate.InfoWindowLongClickWrapper;
import maps.delegate.MapLoadedCallbackWrapper;
import maps.delegate.MapLongClickWrapper;
import delegate.MarkerClickListenerWrapper;
import maps.delegate.MarkerClickWrapper;
import maps.delegate.MarkerDragListenerWrapper;
import delegate.MarkerDragWrapper;
import maps.delegate.MyLocationButtonClickWrapper;
import delegate.MyLocationChangeListenerWrapper;
import maps.delegate.MyLocationClickWrapper;
import delegate.PoiClickWrapper;
import maps.delegate.PolygonClickWrapper;
import maps.delegate.PolylineClickWrapper;
import remote.IMarkerDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface IGoogleMapDelegate extends IInterface {
  void setOnMyLocationChangeListener(@Nullable MyLocationChangeListenerWrapper listener) throws RemoteException;
  void setOnInfoWindowClickListener(@Nullable InfoWindowClickWrapper listener) throws RemoteException;
  /**
   * Unlike the plain toggles such as setTrafficEnabled, this returns a boolean result from the map
   * side.
   */
  boolean setIndoorEnabled(boolean enabled) throws RemoteException;
  void setTrafficEnabled(boolean enabled) throws RemoteException;
  void setOnMarkerDragListener(@Nullable MarkerDragWrapper listener) throws RemoteException;
  void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds bounds) throws RemoteException;
  void setOnCameraMoveStartedListener(@Nullable MyLocationClickWrapper listener) throws RemoteException;
  void setOnCameraMoveListener(@Nullable MapLoadedCallbackWrapper listener) throws RemoteException;
  void setOnCameraIdleListener(@Nullable InfoWindowLongClickWrapper listener) throws RemoteException;
  void setOnMapClickListener(@Nullable CircleClickWrapper listener) throws RemoteException;
  /**
   * Takes an opaque update wrapper rather than a CameraPosition, so build one first through
   * ICameraUpdateFactoryDelegate, for example newLatLngZoom(latLng, 15f).
   */
  void moveCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;
  /**
   * Declared non-null, so callers need no null check on the returned position.
   */
  @NonNull
  CameraPosition getCameraPosition() throws RemoteException;
  void setOnMapLongClickListener(@Nullable InfoWindowCloseListenerWrapper listener) throws RemoteException;
  /**
   * The four ints go in left, top, right, bottom order, and swapping two of them moves padding to
   * the wrong edge.
   */
  void setPadding(int left, int top, int right, int bottom) throws RemoteException;
  void setOnIndoorStateChangeListener(@Nullable IndoorChangeWrapper listener) throws RemoteException;
  /**
   * The callback may be null; when given, its finish or cancel notice comes back through
   * CancelableCallbackStub as code 1 or 2.
   */
  void animateCamera(IObjectWrapper cameraUpdate, int durationMs, @Nullable CancelableCallbackWrapper callback) throws RemoteException;
  void setMinZoomPreference(float zoom) throws RemoteException;
  void setOnCameraChangeListener(@Nullable IndoorStateChangeWrapper listener) throws RemoteException;
  /**
   * Takes parsed style options and returns a boolean, while setMapStyleJson takes the raw style
   * string and returns nothing.
   */
  boolean setMapStyle(@Nullable MapStyleOptions style) throws RemoteException;
  void setMapType(int mapType) throws RemoteException;
  void setOnMapLoadedCallback(@Nullable MarkerDragListenerWrapper listener) throws RemoteException;
  void setOnMarkerClickListener(@Nullable MarkerClickListenerWrapper listener) throws RemoteException;
  void setOnPoiClickListener(@Nullable PoiClickWrapper listener) throws RemoteException;
  void setOnMyLocationClickListener(@Nullable PolygonClickWrapper listener) throws RemoteException;
  void setMyLocationEnabled(boolean enabled) throws RemoteException;
  void clear() throws RemoteException;
  void setOnGroundOverlayClickListener(@Nullable GroundOverlayWrapper listener) throws RemoteException;
  void setMaxZoomPreference(float zoom) throws RemoteException;
  void setOnCircleClickListener(@Nullable InfoWindowClickListenerWrapper listener) throws RemoteException;
  void setOnInfoWindowLongClickListener(@Nullable MarkerClickWrapper listener) throws RemoteException;
  /**
   * Omits the duration argument that animateCamera takes; the optional callback is reported back
   * in the same way.
   */
  void animateCameraWithCallback(IObjectWrapper cameraUpdate, @Nullable CancelableCallbackWrapper callback) throws RemoteException;
  /**
   * Declared non-null; its toggles are the calls in IUiSettingsDelegate, which
   * UiSettingsDelegateProxy sends as Binder transactions.
   */
  @NonNull
  IUiSettingsDelegate getUiSettings() throws RemoteException;
  void setOnPolygonClickListener(@Nullable GroundOverlayClickWrapper listener) throws RemoteException;
  /**
   * Carries no nullness annotation on its result, unlike getCameraPosition and getUiSettings.
   */
  IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
  void setOnInfoWindowCloseListener(@Nullable PolylineClickWrapper listener) throws RemoteException;
  void stopAnimation() throws RemoteException;
  void setMapStyleJson(@Nullable String style) throws RemoteException;
  void setBuildingsEnabled(boolean enabled) throws RemoteException;
  void setOnPolylineClickListener(@Nullable MapLongClickWrapper listener) throws RemoteException;
  void setOnMyLocationButtonClickListener(@Nullable InfoWindowAdapterWrapper listener) throws RemoteException;
  void setOnMarkerDragStartListener(@Nullable MyLocationButtonClickWrapper listener) throws RemoteException;
}
