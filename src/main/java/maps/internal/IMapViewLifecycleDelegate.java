/*
 * Declares a lifecycle contract like IMapFragmentDelegate, but with initialize in place of
 * onInflate; initialize takes a wrapped context, optional GoogleMapOptions and a saved-state
 * bundle. It also carries onCreateView, onDestroyView and getMapAsync, so a host can drive the
 * whole map life cycle through this one interface.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface IMapViewLifecycleDelegate extends IInterface {
  /**
   * Only the options may be null; the context wrapper and the saved-state bundle are declared
   * non-null.
   */
  void initialize(@NonNull ObjectWrapper context, @Nullable GoogleMapOptions options, @NonNull Bundle savedState) throws RemoteException;
  void onPause() throws RemoteException;
  void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;
  void onDestroy() throws RemoteException;
  void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;
  void onDestroyView() throws RemoteException;
  void onLowMemory() throws RemoteException;
  void onResume() throws RemoteException;
  void onStart() throws RemoteException;
  void onStop() throws RemoteException;
  @NonNull
  IObjectWrapper onCreateView(@NonNull ObjectWrapper inflater, @NonNull ObjectWrapper container, @NonNull Bundle savedState) throws RemoteException;
  void getMapAsync(MapReadyCallback callback) throws RemoteException;
}
