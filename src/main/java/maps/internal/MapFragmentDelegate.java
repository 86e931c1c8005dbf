/*
 * Declares binder calls that take r6.d wrappers and optional map or panorama options and return
 * delegate interfaces. Every call may throw RemoteException because the implementation can sit in
 * another process.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

public interface MapFragmentDelegate extends IInterface {

    /**
     * The returned d is the interface StreetViewDelegateProxy implements, and the options may be
     * null.
     */
    d newMapViewDelegate(r6.d wrapper, @Nullable GoogleMapOptions googleMapOptions) throws RemoteException;

    void onInflate(r6.d wrapper, int b) throws RemoteException;

    void onCreate(r6.d wrapper) throws RemoteException;

    void onDestroyView(r6.d wrapper) throws RemoteException;

    int getVersion() throws RemoteException;

    z6.d0_2 getResources() throws RemoteException;

    a_2 getCameraUpdateFactoryDelegate() throws RemoteException;

    g newStreetViewPanoramaDelegate(r6.d wrapper, @Nullable StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;

    f newStreetViewPanoramaDelegateFromFragment(r6.d wrapper) throws RemoteException;

    /**
     * The returned c_2 is the interface MapViewDelegateProxy2 implements.
     */
    c_2 getMapFragmentDelegate(r6.d wrapper) throws RemoteException;

}
