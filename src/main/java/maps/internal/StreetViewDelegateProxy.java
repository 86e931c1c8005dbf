/*
 * Client-side binder proxy for the d interface, built like MapViewDelegateProxy2 but with its own
 * codes. getView reads a wrapper from the reply, j copies returned state into the caller's bundle,
 * and r sends a MapReadyCallback. The rest send empty or bundle-only parcels through M1.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StreetViewDelegateProxy extends z6.a_2 implements d {
    @Override
    public final r6.b_2 getView() throws RemoteException {
        // Code 8 with no arguments; the reply binder becomes an r6.b_2 before the reply is
        // recycled.
        Parcel reply = this.v(8, this.w());
        r6.b_2 view = r6.b_2.a_2.w(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void j(Bundle bundle) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, bundle);
        Parcel reply = this.v(7, parcel);
        // A nonzero first int means bundle data follows and is read into the caller's bundle; 0
        // leaves the bundle unchanged.
        if(reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void i() throws RemoteException {
        // The codes here differ from MapViewDelegateProxy2 for the same method names (i is 4 here
        // and 6 there; r is 9 here and 12 there), so they must not be copied between the two.
        this.M1(4, this.w());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.M1(6, this.w());
    }

    @Override
    public final void f() throws RemoteException {
        this.M1(5, this.w());
    }

    @Override
    public final void onResume() throws RemoteException {
        this.M1(3, this.w());
    }

    @Override
    public final void h(Bundle bundle) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, bundle);
        this.M1(2, parcel);
    }

    @Override
    public final void onStart() throws RemoteException {
        this.M1(12, this.w());
    }

    @Override
    public final void onStop() throws RemoteException {
        this.M1(13, this.w());
    }

    @Override
    public final void r(MapReadyCallback mapReadyCallback) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, mapReadyCallback);
        this.M1(9, parcel);
    }

    public StreetViewDelegateProxy(IBinder remote, String interfaceDescriptor) {
        super(remote, interfaceDescriptor);
    }
}
