/*
 * Stores a PolygonClickDelegate as the polygon click listener and passes the
 * IOnPolygonClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.PolygonClickDelegate;
import maps.internal.PolygonClickListenerStub;

public final class PolygonClickWrapper extends PolygonClickListenerStub {

	public final MapWrapper.OnPolygonClickListener listener;

	public PolygonClickWrapper(PolygonClickDelegate polygonClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
		this.listener = polygonClickDelegate;
	}
}
