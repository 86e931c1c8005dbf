/*
 * Binder receiving end for a location source. v dispatches code 1 to a() and code 2 to
 * deactivate() on the a field of this object cast to e7.q0_2, then replies with no exception; any
 * other code returns false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationSourceStub extends z6.t_2 {

    public LocationSourceStub(String iInterfaceDescriptor) {
        super(iInterfaceDescriptor);
    }

    @Override
    public final boolean v(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1 -> {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // The listener is looked up but not passed on.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                    if (local instanceof IOnLocationChangeListener) {
                        IOnLocationChangeListener listener = (IOnLocationChangeListener) local;
                    }
                }
                // The cast means the runtime object must be an e7.q0_2, the type
                // GoogleMapDelegateProxy.B1 sends, or a ClassCastException follows.
                z6.a0_2.b(data);
                ((e7.q0_2) this).a.a();
            }
            case 2 -> {
                ((e7.q0_2) this).a.deactivate();
            }
            // Unknown codes return false before anything is written to reply.
            default -> {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }
}
