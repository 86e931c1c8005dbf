/*
 * Receiving end that decodes a z6.d from each incoming binder, wraps it in g7.g, and hands it to
 * the a field of this object cast to e7.c0_2. Nothing but the no-exception header is written back.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class StreetViewCallbackStub extends z6.t_2 {

    public StreetViewCallbackStub(String iInterfaceDescriptor) {
        super(iInterfaceDescriptor);
    }

    @Override
    public final boolean v(int code, Parcel data, Parcel reply) throws RemoteException {
        return switch (code) {
            // The codes do not follow method names: 1 calls b(), 2 calls a(), and 3 calls c().
            case 0x1 -> {
                var markerDelegate = z6.c_2.w(data.readStrongBinder());
                z6.a0_2.b(data);
                // The runtime object must be an e7.c0_2, the type GoogleMapDelegateProxy.X sends
                // under code 31.
                e7.c0_2 listener = (e7.c0_2) this;
                listener.a.b(new g7.g(markerDelegate));
                reply.writeNoException();
                yield true;
            }
            case 0x2 -> {
                var markerDelegate = z6.c_2.w(data.readStrongBinder());
                z6.a0_2.b(data);
                e7.c0_2 listener = (e7.c0_2) this;
                listener.a.a(new g7.g(markerDelegate));
                reply.writeNoException();
                yield true;
            }
            case 0x3 -> {
                var markerDelegate = z6.c_2.w(data.readStrongBinder());
                z6.a0_2.b(data);
                e7.c0_2 listener = (e7.c0_2) this;
                listener.a.c(new g7.g(markerDelegate));
                reply.writeNoException();
                yield true;
            }
            // Other codes return false and leave reply untouched.
            default -> false;
        };
    }
}
