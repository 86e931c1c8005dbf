/*
 * Client-side binder proxy for the c_2 interface: each method fills a request parcel from w() in a
 * fixed order and sends it under a fixed code, through v when a reply is read and M1 otherwise. s
 * returns a wrapper decoded from the reply binder, j copies returned state back into the caller's
 * bundle, and r hands over a MapReadyCallback. The remaining calls send an empty or bundle-only
 * parcel.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapViewDelegateProxy2 extends z6.a_2 implements c_2 {
    @Override
    public final r6.b_2 s(r6.d wrapper1, r6.d wrapper2, Bundle bundle) throws RemoteException {
        // The order is wrapper1, wrapper2, bundle under code 4. The reply binder becomes an r6.b_2
        // through r6.b_2.a_2.w before the reply is recycled.
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, wrapper1);
        z6.a0_2.d(parcel, wrapper2);
        z6.a0_2.c(parcel, bundle);
        Parcel reply = this.v(4, parcel);
        r6.b_2 wrapperResult = r6.b_2.a_2.w(reply.readStrongBinder());
        reply.recycle();
        return wrapperResult;
    }

    @Override
    public final void r(MapReadyCallback mapReadyCallback) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, mapReadyCallback);
        this.M1(12, parcel);
    }

    @Override
    public final void Z(r6.d objectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, objectWrapper);
        z6.a0_2.c(parcel, googleMapOptions);
        z6.a0_2.c(parcel, bundle);
        this.M1(2, parcel);
    }

    @Override
    public final void j(Bundle bundle) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, bundle);
        Parcel reply = this.v(10, parcel);
        // A nonzero first int means the reply carries bundle data, which is read into the same
        // bundle the caller passed; with 0 the bundle is left unchanged. The caller's bundle must
        // therefore be non-null whenever data comes back.
        if(reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void i() throws RemoteException {
        // Each no-argument call sends an empty parcel under its own code (i 6, n 7, f 8,
        // onLowMemory 9, onResume 5, onStart 15, onStop 16). The remote side dispatches on these
        // numbers alone.
        this.M1(6, this.w());
    }

    @Override
    public final void n() throws RemoteException {
        this.M1(7, this.w());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.M1(9, this.w());
    }

    @Override
    public final void f() throws RemoteException {
        this.M1(8, this.w());
    }

    @Override
    public final void onResume() throws RemoteException {
        this.M1(5, this.w());
    }

    @Override
    public final void h(Bundle bundle) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, bundle);
        this.M1(3, parcel);
    }

    @Override
    public final void onStart() throws RemoteException {
        this.M1(15, this.w());
    }

    @Override
    public final void onStop() throws RemoteException {
        this.M1(16, this.w());
    }

    public MapViewDelegateProxy2(IBinder remote, String interfaceDescriptor) {
        super(remote, interfaceDescriptor);
    }
}
