/*
 * Receives indoor-building events from the map side and forwards them to the listener of
 * IndoorStateChangeWrapper, which any concrete subclass must be for the casts to succeed. Code 1
 * carries no arguments. Code 2 carries a binder, which is turned into an IIndoorBuildingDelegate,
 * wrapped in an IndoorBuilding and passed to onIndoorLevelActivated.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import maps.delegate.IndoorStateChangeWrapper;
import com.google.android.gms.maps.model.IndoorBuilding;
import remote.IIndoorBuildingDelegate;
import remote.IndoorBuildingDelegateProxy;
import remote.ParcelUtil;
import remote.RemoteStub;

public abstract class IndoorStateCallbackStub extends RemoteStub {
  public IndoorStateCallbackStub(String interfaceDescriptor) {
    super(interfaceDescriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    switch (code) {
      case 1:
        ((IndoorStateChangeWrapper) this).listener.onIndoorBuildingFocused();
        break;
      case 2:
        IBinder binder = data.readStrongBinder();
        IIndoorBuildingDelegate indoorBuilding;
        // A null binder yields a null delegate, which is still wrapped in an IndoorBuilding rather
        // than skipped.
        if (binder == null) {
          indoorBuilding = null;
        } else {
          // If the binder lives in this process its local object is used directly; otherwise a
          // proxy is built that forwards calls across the boundary.
          IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
          indoorBuilding = local instanceof IIndoorBuildingDelegate ? (IIndoorBuildingDelegate) local
              : new IndoorBuildingDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        }
        // Runs after the last argument is read, so any new argument must be read before this
        // check.
        ParcelUtil.enforceNoDataAvail(data);
        ((IndoorStateChangeWrapper) this).listener.onIndoorLevelActivated(new IndoorBuilding(indoorBuilding));
        break;
      default:
        return false;
    }

    reply.writeNoException();
    return true;
  }
}
