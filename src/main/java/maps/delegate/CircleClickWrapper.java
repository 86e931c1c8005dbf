/*
 * Holds a MapLoadedDelegate as the circle click listener and gives the stub superclass the
 * IOnCircleClickListener interface name.
 */
package maps.delegate;

import app.maps.MapLoadedDelegate;
import maps.internal.CircleClickListenerStub;

public final class CircleClickWrapper extends CircleClickListenerStub {

	public final MapWrapper.OnCircleClickListener listener;

	public CircleClickWrapper(MapLoadedDelegate mapLoadedDelegate) {
		super("com.google.android.gms.maps.internal.IOnCircleClickListener");
		this.listener = mapLoadedDelegate;
	}
}
