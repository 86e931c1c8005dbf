/*
 * Stores a GroundOverlayClickDelegate as the my-location button click listener and passes the
 * IOnMyLocationButtonClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.GroundOverlayClickDelegate;
import maps.internal.MyLocationButtonClickListenerStub;

public final class MyLocationButtonClickWrapper extends MyLocationButtonClickListenerStub {

	public final MapWrapper.OnMyLocationButtonClickListener listener;

	public MyLocationButtonClickWrapper(GroundOverlayClickDelegate groundOverlayClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
		this.listener = groundOverlayClickDelegate;
	}
}
