/*
 * Binder callback whose one method receives a map delegate, possibly null.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReadyCallback extends IInterface {
    void onMapReady(IGoogleMapDelegate iGoogleMapDelegate)
            throws RemoteException;
}
