/*
 * Stores a GroundOverlayClickDelegate as the ground overlay click listener and passes the
 * IOnGroundOverlayClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.GroundOverlayClickDelegate;
import maps.internal.GroundOverlayClickListenerStub;

public final class GroundOverlayClickWrapper extends GroundOverlayClickListenerStub {

	public final MapWrapper.OnGroundOverlayClickListener listener;

	public GroundOverlayClickWrapper(GroundOverlayClickDelegate groundOverlayClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
		this.listener = groundOverlayClickDelegate;
	}
}
