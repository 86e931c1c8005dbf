/*
 * Holds one IObjectWrapper; the constructor throws NullPointerException with message "null
 * reference" on null, so delegate is never null.
 */
package maps.delegate;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DelegateHolder {

	public final IObjectWrapper delegate;

	public DelegateHolder(IObjectWrapper delegate) {
		if (delegate == null) {
			throw new NullPointerException("null reference");
		}
		this.delegate = delegate;
	}
}
