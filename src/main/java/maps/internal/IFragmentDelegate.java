/*
 * Declares the Binder calls a host makes to forward fragment lifecycle events to the map side,
 * fetch the map's view as an IObjectWrapper through getView, and register a MapReadyCallback
 * through getMapAsync. Unlike IMapFragmentDelegate, it has no onInflate, onCreateView or
 * onDestroyView.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IFragmentDelegate extends IInterface {
  void onPause() throws RemoteException;
  @NonNull
  IObjectWrapper getView() throws RemoteException;
  void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;
  void onDestroy() throws RemoteException;
  void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;
  void onLowMemory() throws RemoteException;
  void onResume() throws RemoteException;
  void onStart() throws RemoteException;
  void onStop() throws RemoteException;
  void getMapAsync(MapReadyCallback callback) throws RemoteException;
}
