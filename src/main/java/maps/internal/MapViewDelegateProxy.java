/*
 * Implements IMapViewDelegate on the caller's side, sending each lifecycle call as a Binder
 * transaction headed by the interface token, with arguments written in the order the map side
 * reads them. getView is the one call that returns an object, read from the reply as a binder and
 * wrapped as an IObjectWrapper. onCreate is the one call that copies a returned bundle back into
 * the caller's bundle.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import remote.ParcelUtil;
import remote.RemoteProxy;

public final class MapViewDelegateProxy extends RemoteProxy implements IMapViewDelegate {
  public MapViewDelegateProxy(IBinder target, String interfaceDescriptor) {
    super(target, interfaceDescriptor);
  }

  @Override
  public final void onPause() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(5, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final IObjectWrapper getView() throws RemoteException {
    Parcel reply = this.transactAndReadException(8, this.obtainAndWriteInterfaceToken());
    IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return view;
  }

  /**
   * The bundle is only sent; nothing is read back from the reply here.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(data, outState);
    this.transactAndReadExceptionReturnVoid(2, data);
  }

  @Override
  public final void onDestroy() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(4, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(data, savedInstanceState);
    Parcel reply = this.transactAndReadException(7, data);
    // A nonzero flag means a bundle follows and overwrites savedInstanceState in place, so that
    // bundle must then be non-null.
    if (reply.readInt() != 0) {
      savedInstanceState.readFromParcel(reply);
    }

    reply.recycle();
  }

  @Override
  public final void onLowMemory() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(6, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onResume() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(3, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onStart() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(10, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onStop() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(11, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    // The callback goes in as a strong binder, so the map side can call it later from its own
    // process.
    ParcelUtil.writeStrongBinder(data, callback);
    this.transactAndReadExceptionReturnVoid(9, data);
  }
}
