/*
 * Gives a remote binder the IStreetViewPanoramaDelegate type, adding no members beyond the
 * constructor, so StreetViewPanoramaReadyCallbackStub can pass it on.
 */
package maps.internal;

import android.os.IBinder;

import remote.RemoteProxy;

public final class StreetViewPanoramaDelegateProxy extends RemoteProxy implements IStreetViewPanoramaDelegate {
  public StreetViewPanoramaDelegateProxy(IBinder target, String interfaceDescriptor) {
    super(target, interfaceDescriptor);
  }
}
