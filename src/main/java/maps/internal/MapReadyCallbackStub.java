/*
 * Receiving end of the map-ready callback. For code 1, v turns the incoming binder into an
 * IGoogleMapDelegate, either local or proxied, and passes it to onMapReady, which subclasses
 * supply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MapReadyCallbackStub extends z6.t_2 implements MapReadyCallback {

    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean v(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 0x1 -> {
                IBinder binder = data.readStrongBinder();
                IGoogleMapDelegate googleMapDelegate;
                // A null binder reaches onMapReady as null, so implementations must allow it.
                if (binder == null) {
                    googleMapDelegate = null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    // A local object is used directly, while a remote binder gets a new
                    // GoogleMapDelegateProxy.
                    googleMapDelegate = local instanceof IGoogleMapDelegate ? (IGoogleMapDelegate) local
                            : new GoogleMapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                }
                z6.a0_2.b(data);
                this.onMapReady(googleMapDelegate);
                reply.writeNoException();
                return true;
            }
        }
        // Any code other than 1 returns false and writes nothing to reply.
        return false;
    }
}
