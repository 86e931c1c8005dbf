/*
 * Stores a MarkerDragDelegate as the marker drag listener and passes the IOnMarkerDragListener
 * interface name to the StreetViewCallbackStub superclass.
 */
package maps.delegate;

import app.maps.MarkerDragDelegate;
import maps.internal.StreetViewCallbackStub;

public final class MarkerDragListenerWrapper extends StreetViewCallbackStub {

	public final MapWrapper.OnMarkerDragListener markerDragListener;

	public MarkerDragListenerWrapper(MarkerDragDelegate markerDragDelegate) {
		super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
		this.markerDragListener = markerDragDelegate;
	}
}
