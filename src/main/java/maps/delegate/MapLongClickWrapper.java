/*
 * Stores a MapLongClickDelegate as the map long-click listener and passes the
 * IOnMapLongClickListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.MapLongClickDelegate;
import maps.internal.MapLongClickListenerStub;

public final class MapLongClickWrapper extends MapLongClickListenerStub {

	public final MapWrapper.OnMapLongClickListener listener;

	public MapLongClickWrapper(MapLongClickDelegate mapLongClickDelegate) {
		super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
		this.listener = mapLongClickDelegate;
	}
}
