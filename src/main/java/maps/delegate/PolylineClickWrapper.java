/*
 * Stores a PolylineClickDelegate as the polyline click listener and passes the
 * IOnPolylineClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.PolylineClickDelegate;
import maps.internal.PolylineClickListenerStub;

public final class PolylineClickWrapper extends PolylineClickListenerStub {

	public final MapWrapper.OnPolylineClickListener listener;

	public PolylineClickWrapper(PolylineClickDelegate polylineClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
		this.listener = polylineClickDelegate;
	}
}
