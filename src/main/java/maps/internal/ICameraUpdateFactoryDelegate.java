/*
 * Declares the Binder contract for building camera updates, which come back as opaque
 * IObjectWrapper handles that IGoogleMapDelegate.moveCamera and animateCamera accept.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ICameraUpdateFactoryDelegate extends IInterface {
  @NonNull
  IObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;
  @NonNull
  IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;
}
