/*
 * Process-wide static slot for a camera update factory delegate; null until something assigns it.
 */
package maps.delegate;

import maps.internal.ICameraUpdateFactoryDelegate;

public final class ProviderHolder {

	public static ICameraUpdateFactoryDelegate provider;
}
