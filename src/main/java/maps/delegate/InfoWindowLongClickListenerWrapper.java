/*
 * Stores an InfoWindowLongClickDelegate as the info window long-click listener and passes the
 * IOnInfoWindowLongClickListener interface name to the stub superclass it extends.
 */
package maps.delegate;

import app.maps.InfoWindowLongClickDelegate;
import maps.internal.InfoWindowLongClickListenerStub;

public final class InfoWindowLongClickListenerWrapper extends InfoWindowLongClickListenerStub {

	public final MapWrapper.OnInfoWindowLongClickListener listener;

	public InfoWindowLongClickListenerWrapper(InfoWindowLongClickDelegate infoWindowLongClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
		this.listener = infoWindowLongClickDelegate;
	}
}
