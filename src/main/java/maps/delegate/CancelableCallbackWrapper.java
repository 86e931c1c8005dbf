/*
 * Adapts a CancelableDelegate to the cancelable-callback stub by storing it as a
 * MapWrapper.CancelableCallback and passing the ICancelableCallback interface name up.
 */
package maps.delegate;

import app.maps.CancelableDelegate;
import maps.internal.CancelableCallbackStub;

public final class CancelableCallbackWrapper extends CancelableCallbackStub {

	public final MapWrapper.CancelableCallback listener;

	public CancelableCallbackWrapper(CancelableDelegate cancelableDelegate) {
		super("com.google.android.gms.maps.internal.ICancelableCallback");
		this.listener = cancelableDelegate;
	}
}
