/*
 * Declares the one callback that delivers a Street View panorama delegate;
 * StreetViewPanoramaReadyCallbackStub unpacks it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStreetViewPanoramaReadyCallback extends IInterface {
  void onStreetViewPanoramaReady(IStreetViewPanoramaDelegate streetViewPanorama) throws RemoteException;
}
