/*
 * Stores an InfoWindowCloseDelegate as the info window close listener and passes the
 * IOnInfoWindowCloseListener interface name to the stub superclass it extends.
 */
package maps.delegate;

import app.maps.InfoWindowCloseDelegate;
import maps.internal.InfoWindowCloseListenerStub;

public final class InfoWindowCloseListenerWrapper extends InfoWindowCloseListenerStub {

	public final MapWrapper.OnInfoWindowCloseListener listener;

	public InfoWindowCloseListenerWrapper(InfoWindowCloseDelegate infoWindowCloseDelegate) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
		this.listener = infoWindowCloseDelegate;
	}
}
