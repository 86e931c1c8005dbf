/*
 * Implements IMapFragmentDelegate on the caller's side by turning each method into a Binder
 * transaction. Each call obtains a parcel carrying the interface token, writes the arguments in a
 * fixed order and sends it under a per-method code that selects the method on the map side. Calls
 * with results read them from the reply in the order the map side wrote them, then recycle the
 * reply. onCreate and onSaveInstanceState copy any bundle the map side returns back into the
 * caller's bundle.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import remote.ParcelUtil;
import remote.RemoteProxy;

public final class MapFragmentDelegateProxy extends RemoteProxy implements IMapFragmentDelegate {
  public MapFragmentDelegateProxy(IBinder target, String interfaceDescriptor) {
    super(target, interfaceDescriptor);
  }

  @Override
  public final void onInflate(ObjectWrapper activity, Bundle options) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeStrongBinder(data, activity);
    // A null entry sits between the activity and the options; arguments are read by position, so
    // removing it would shift the options into the wrong slot.
    ParcelUtil.writeParcelable(data, null);
    ParcelUtil.writeParcelable(data, options);
    this.transactAndReadExceptionReturnVoid(2, data);
  }

  @Override
  public final void onPause() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(8, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(data, outState);
    // A nonzero int in the reply means a bundle follows, and it is read into outState in place so
    // the caller sees the map side's saved values; on zero, outState is left as it was.
    Parcel reply = this.transactAndReadException(3, data);
    if (reply.readInt() != 0) {
      outState.readFromParcel(reply);
    }
    reply.recycle();
  }

  @Override
  public final void onDestroy() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(6, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(data, savedInstanceState);
    Parcel reply = this.transactAndReadException(10, data);
    // savedInstanceState must be non-null whenever the reply carries a bundle, because it is
    // filled in place.
    if (reply.readInt() != 0) {
      savedInstanceState.readFromParcel(reply);
    }

    reply.recycle();
  }

  @Override
  public final void onDestroyView() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(7, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onLowMemory() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(9, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onResume() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(5, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onStart() throws RemoteException {
    // These codes belong to this interface alone; MapViewDelegateProxy uses other numbers for
    // methods of the same names, so codes cannot be copied between the proxies.
    this.transactAndReadExceptionReturnVoid(13, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void onStop() throws RemoteException {
    this.transactAndReadExceptionReturnVoid(14, this.obtainAndWriteInterfaceToken());
  }

  @Override
  public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeStrongBinder(data, callback);
    this.transactAndReadExceptionReturnVoid(12, data);
  }

  @Override
  public final IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    ParcelUtil.writeStrongBinder(data, inflater);
    ParcelUtil.writeStrongBinder(data, container);
    ParcelUtil.writeParcelable(data, savedInstanceState);
    Parcel reply = this.transactAndReadException(4, data);
    // The binder is turned into an IObjectWrapper before the reply is recycled, because a recycled
    // parcel must not be read.
    IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return view;
  }
}
