/*
 * Stores a MapLoadedDelegate as the map loaded callback and passes the IOnMapLoadedCallback
 * interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.MapLoadedDelegate;
import maps.internal.MapLoadedCallbackStub;

public final class MapLoadedCallbackWrapper extends MapLoadedCallbackStub {

	public final MapWrapper.OnMapLoadedCallback listener;

	public MapLoadedCallbackWrapper(MapLoadedDelegate mapLoadedDelegate) {
		super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
		this.listener = mapLoadedDelegate;
	}
}
