/*
 * Client-side binder proxy for the map delegate: every method takes a request parcel from w(),
 * writes its arguments in a fixed order, and sends it under a fixed transaction code. It uses v
 * when a reply must be read and M1 otherwise, and each reply is read fully before it is recycled.
 * Binder results are turned back into interfaces, through z6.c_2.w in r0 and through
 * queryLocalInterface or a new h0_2 in p1. Over half the methods each send a single listener
 * object. MapReadyCallbackStub builds this proxy when the map binder it receives is not local to
 * the process.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMapDelegateProxy extends z6.a_2 implements IGoogleMapDelegate {
    @Override
    public final z6.d r0(MarkerOptions markerOptions) throws RemoteException {
        // The options go through a0_2.c and the call uses code 11. The reply's strong binder
        // becomes a z6.d through z6.c_2.w, and it is read before recycle because a recycled parcel
        // must not be read again.
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, markerOptions);
        Parcel reply = this.v(11, parcel);
        z6.d markerDelegate = z6.c_2.w(reply.readStrongBinder());
        reply.recycle();
        return markerDelegate;
    }

    @Override
    public final void Q(r6.b_2 objectWrapper, int v, e7.n_2 callback) throws RemoteException {
        // Arguments are written as wrapper, int, callback, and the remote side reads them back in
        // that order, so reordering these writes or the parameters corrupts the call.
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, objectWrapper);
        parcel.writeInt(v);
        z6.a0_2.d(parcel, callback);
        this.M1(7, parcel);
    }

    @Override
    public final void i1(r6.b_2 objectWrapper, e7.n_2 callback) throws RemoteException {
        // Same layout as Q without the int, sent under code 6 instead of 7.
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, objectWrapper);
        z6.a0_2.d(parcel, callback);
        this.M1(6, parcel);
    }

    @Override
    public final void clear() throws RemoteException {
        // No arguments: the empty parcel from w() is sent as it is.
        this.M1(14, this.w());
    }

    @Override
    public final CameraPosition M() throws RemoteException {
        // The reply holds a CameraPosition decoded with its CREATOR, and the object is built
        // before the reply is recycled.
        Parcel reply = this.v(1, this.w());
        CameraPosition cameraPosition = (CameraPosition) z6.a0_2.a(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final IUiSettingsDelegate p1() throws RemoteException {
        Parcel reply = this.v(25, this.w());
        IBinder binder = reply.readStrongBinder();
        IUiSettingsDelegate uiSettings;
        // A null binder in the reply gives a null result instead of a proxy, so callers of p1 must
        // handle null.
        if (binder == null) {
            uiSettings = null;
        } else {
            // queryLocalInterface returns the delegate itself when it lives in this process, so
            // calls skip marshalling. Otherwise the binder is wrapped in a new h0_2 under the same
            // descriptor.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettings = local instanceof IUiSettingsDelegate ? (IUiSettingsDelegate) local
                    : new h0_2(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }
        reply.recycle();
        return uiSettings;
    }

    @Override
    public final void J(r6.b_2 objectWrapper) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, objectWrapper);
        this.M1(4, parcel);
    }

    @Override
    public final void w0(boolean flag) throws RemoteException {
        Parcel parcel = this.w();
        int unused = z6.a0_2.a;
        // Booleans travel as ints: true is written as 1 and false as 0.
        parcel.writeInt(flag ? 1 : 0);
        this.M1(41, parcel);
    }

    @Override
    public final boolean D0(boolean flag) throws RemoteException {
        Parcel parcel = this.w();
        int unused = z6.a0_2.a;
        parcel.writeInt(flag ? 1 : 0);
        Parcel reply = this.v(20, parcel);
        // Any nonzero reply int means true. For example, a reply of 0 gives false and 1 gives
        // true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void F(LatLngBounds latLngBounds) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, latLngBounds);
        this.M1(95, parcel);
    }

    @Override
    public final boolean U0(MapStyleOptions mapStyleOptions) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.c(parcel, mapStyleOptions);
        Parcel reply = this.v(91, parcel);
        // Same reply decoding as D0, with the style options sent under code 91.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void t0(String json) throws RemoteException {
        Parcel parcel = this.w();
        parcel.writeString(json);
        this.M1(61, parcel);
    }

    @Override
    public final void W(int type) throws RemoteException {
        Parcel parcel = this.w();
        parcel.writeInt(type);
        this.M1(16, parcel);
    }

    @Override
    public final void d1(float value) throws RemoteException {
        Parcel parcel = this.w();
        // d1 and S share this float layout and differ only in code, 92 versus 93, so swapping the
        // codes swaps their effect.
        parcel.writeFloat(value);
        this.M1(92, parcel);
    }

    @Override
    public final void S(float value) throws RemoteException {
        Parcel parcel = this.w();
        parcel.writeFloat(value);
        this.M1(93, parcel);
    }

    @Override
    public final void c1(boolean flag) throws RemoteException {
        Parcel parcel = this.w();
        int unused = z6.a0_2.a;
        parcel.writeInt(flag ? 1 : 0);
        this.M1(18, parcel);
    }

    @Override
    public final void U(e7.k0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        // From here through y, each method writes one listener object with a0_2.d and sends it
        // under its own code without reading a reply. The codes are not in method order (U uses
        // 45, H0 uses 84), so each code must stay paired with its method.
        z6.a0_2.d(parcel, listener);
        this.M1(45, parcel);
    }

    @Override
    public final void H0(e7.e0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(84, parcel);
    }

    @Override
    public final void H(e7.j0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(42, parcel);
    }

    @Override
    public final void G(e7.i0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(107, parcel);
    }

    @Override
    public final void g1(e7.d0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(32, parcel);
    }

    @Override
    public final void d0(e7.s0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(97, parcel);
    }

    @Override
    public final void O(e7.u0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(99, parcel);
    }

    @Override
    public final void C(e7.v0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(28, parcel);
    }

    @Override
    public final void s0(e7.o0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(87, parcel);
    }

    @Override
    public final void h0(e7.l_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(30, parcel);
    }

    @Override
    public final void I1(e7.m0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(89, parcel);
    }

    @Override
    public final void X(e7.c0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        // The e7.c0_2 sent here is the type StreetViewCallbackStub casts itself to when it
        // dispatches codes 1 to 3.
        this.M1(31, parcel);
    }

    @Override
    public final void M0(e7.f0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(86, parcel);
    }

    @Override
    public final void X0(e7.r0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(96, parcel);
    }

    @Override
    public final void E1(e7.t0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(98, parcel);
    }

    @Override
    public final void z0(e7.h0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(37, parcel);
    }

    @Override
    public final void z(e7.g0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        // The e7.g0_2 sent here is the type MapViewDelegateStub casts itself to when building
        // views.
        this.M1(33, parcel);
    }

    @Override
    public final void B1(e7.q0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        // The e7.q0_2 sent here is the type LocationSourceStub casts itself to.
        this.M1(24, parcel);
    }

    @Override
    public final void a1(e7.n0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(85, parcel);
    }

    @Override
    public final void Y(e7.p0 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(80, parcel);
    }

    @Override
    public final void q1(e7.l0_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(83, parcel);
    }

    @Override
    public final void y(e7.m_2 listener) throws RemoteException {
        Parcel parcel = this.w();
        z6.a0_2.d(parcel, listener);
        this.M1(29, parcel);
    }

    @Override
    public final void N0(int start, int end, int bottom, int top) throws RemoteException {
        Parcel parcel = this.w();
        // The four ints are written in parameter order: start, end, bottom, top. The receiver
        // reads them by position, so renaming or reordering the parameters changes what each value
        // means remotely.
        parcel.writeInt(start);
        parcel.writeInt(end);
        parcel.writeInt(bottom);
        parcel.writeInt(top);
        this.M1(39, parcel);
    }

    @Override
    public final void D1(boolean flag) throws RemoteException {
        Parcel parcel = this.w();
        int unused = z6.a0_2.a;
        parcel.writeInt(flag ? 1 : 0);
        this.M1(22, parcel);
    }

    @Override
    public final void stopAnimation() throws RemoteException {
        // Like clear, this sends an empty request under its own code, here 8.
        this.M1(8, this.w());
    }

    /**
     * The base class keeps the remote binder and descriptor; MapReadyCallbackStub passes the
     * IGoogleMapDelegate descriptor.
     */
    public GoogleMapDelegateProxy(IBinder remote, String interfaceDescriptor) {
        super(remote, interfaceDescriptor);
    }
}
