/*
 * Stores an IndoorStateDelegate as the indoor state listener and passes the
 * IOnIndoorStateChangeListener interface name to the stub superclass.
 */
package maps.delegate;

import app.maps.IndoorStateDelegate;
import maps.internal.IndoorStateCallbackStub;

public final class IndoorStateChangeWrapper extends IndoorStateCallbackStub {

	public final MapWrapper.IndoorStateListener listener;

	public IndoorStateChangeWrapper(IndoorStateDelegate indoorStateDelegate) {
		super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
		this.listener = indoorStateDelegate;
	}
}
