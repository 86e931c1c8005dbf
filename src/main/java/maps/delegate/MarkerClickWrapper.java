/*
 * Stores a MarkerClickDelegate as the marker click listener and passes the IOnMarkerClickListener
 * interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.MarkerClickDelegate;
import maps.internal.MarkerClickListenerStub;

public final class MarkerClickWrapper extends MarkerClickListenerStub {

	public final MapWrapper.OnMarkerClickListener listener;

	public MarkerClickWrapper(MarkerClickDelegate markerClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
		this.listener = markerClickDelegate;
	}
}
