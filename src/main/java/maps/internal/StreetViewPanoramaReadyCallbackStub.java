/*
 * Receives the map side's panorama-ready call under code 1, turns its binder argument into an
 * IStreetViewPanoramaDelegate and hands it to onStreetViewPanoramaReady, which subclasses
 * implement. Any other code returns false without writing a reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ParcelUtil;
import remote.RemoteStub;

public abstract class StreetViewPanoramaReadyCallbackStub extends RemoteStub implements IStreetViewPanoramaReadyCallback {
  public StreetViewPanoramaReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code == 1) {
      IBinder binder = data.readStrongBinder();
      IStreetViewPanoramaDelegate streetViewPanorama;
      // A null binder is passed on as a null delegate.
      if (binder == null) {
        streetViewPanorama = null;
      } else {
        // A delegate in this process is used as it is, while a remote one is wrapped in
        // StreetViewPanoramaDelegateProxy.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
        streetViewPanorama = local instanceof IStreetViewPanoramaDelegate ? (IStreetViewPanoramaDelegate) local
            : new StreetViewPanoramaDelegateProxy(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
      }
      ParcelUtil.enforceNoDataAvail(data);
      this.onStreetViewPanoramaReady(streetViewPanorama);
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
