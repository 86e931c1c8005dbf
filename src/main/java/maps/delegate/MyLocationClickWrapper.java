/*
 * Stores a PolygonClickDelegate as the my-location click listener and passes the
 * IOnMyLocationClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.PolygonClickDelegate;
import maps.internal.MyLocationClickListenerStub;

public final class MyLocationClickWrapper extends MyLocationClickListenerStub {

	public final MapWrapper.OnMyLocationClickListener listener;

	public MyLocationClickWrapper(PolygonClickDelegate polygonClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
		this.listener = polygonClickDelegate;
	}
}
