/*
 * Declares the Binder contract for a map hosted in a fragment. onInflate passes the activity and
 * layout attributes, and onCreateView returns the map's view as an IObjectWrapper. The remaining
 * calls mirror fragment lifecycle events, and getMapAsync registers a MapReadyCallback.
 * MapFragmentDelegateProxy implements it by packing each call into a transaction.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface IMapFragmentDelegate extends IInterface {
  void onInflate(@NonNull ObjectWrapper activity, @Nullable Bundle attrs) throws RemoteException;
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
  IObjectWrapper onCreateView(@NonNull ObjectWrapper inflater, @NonNull ObjectWrapper container, @NonNull Bundle savedInstanceState) throws RemoteException;
  void getMapAsync(MapReadyCallback callback) throws RemoteException;
}
