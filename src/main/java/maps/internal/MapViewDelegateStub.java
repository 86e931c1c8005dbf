/*
 * Receiving end that builds views for a z6.d. Codes 1 and 2 each decode a z6.d, wrap it in g7.g,
 * and get a ComposeView from the a field of this object cast to e7.g0_2, which is returned wrapped
 * in r6.d. Code 1 calls a() and code 2 calls b().
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.compose.ui.platform.ComposeView;

public abstract class MapViewDelegateStub extends z6.t_2 {

    public MapViewDelegateStub(String iInterfaceDescriptor) {
        super(iInterfaceDescriptor);
    }

    @Override
    public final boolean v(int code, Parcel data, Parcel reply) throws RemoteException {
        return switch (code) {
            case 0x1 -> {
                z6.d markerDelegate = z6.c_2.w(data.readStrongBinder());
                z6.a0_2.b(data);
                // The cast requires the runtime object to be an e7.g0_2, the type
                // GoogleMapDelegateProxy.z sends under code 33.
                e7.g0_2 adapter = (e7.g0_2) this;
                g7.g marker = new g7.g(markerDelegate);
                ComposeView view = adapter.a.a(marker);
                var wrapper = new r6.d<>(view);
                // writeNoException goes before the result because the caller reads the exception
                // header first.
                reply.writeNoException();
                z6.a0_2.d(reply, wrapper);
                yield true;
            }
            case 2 -> {
                z6.d markerDelegate = z6.c_2.w(data.readStrongBinder());
                z6.a0_2.b(data);
                e7.g0_2 adapter = (e7.g0_2) this;
                g7.g marker = new g7.g(markerDelegate);
                ComposeView view = adapter.a.b(marker);
                var wrapper = new r6.d<>(view);
                reply.writeNoException();
                z6.a0_2.d(reply, wrapper);
                yield true;
            }
            // Other codes return false with nothing written to reply.
            default -> false;
        };
    }
}
