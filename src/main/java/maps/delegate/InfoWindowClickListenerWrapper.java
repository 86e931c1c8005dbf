/*
 * Stores an InfoWindowClickDelegate as the info window click listener and passes the
 * IOnInfoWindowClickListener interface name to the IndoorStateListenerStub superclass.
 */
package maps.delegate;

import app.maps.InfoWindowClickDelegate;
import maps.internal.IndoorStateListenerStub;

public final class InfoWindowClickListenerWrapper extends IndoorStateListenerStub {

	public final MapWrapper.OnInfoWindowClickListener listener;
	public InfoWindowClickListenerWrapper(InfoWindowClickDelegate infoWindowClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
		this.listener = infoWindowClickDelegate;
	}
}
