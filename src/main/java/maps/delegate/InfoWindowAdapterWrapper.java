/*
 * Stores an InfoWindowAdapterDelegate as the info window adapter and passes the IInfoWindowAdapter
 * interface name to the MapViewDelegateStub superclass.
 */
package maps.delegate;

import app.maps.InfoWindowAdapterDelegate;
import maps.internal.MapViewDelegateStub;

public final class InfoWindowAdapterWrapper extends MapViewDelegateStub {

	public final MapWrapper.InfoWindowAdapter listener;

	public InfoWindowAdapterWrapper(InfoWindowAdapterDelegate infoWindowAdapterDelegate) {
		super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
		this.listener = infoWindowAdapterDelegate;
	}
}
