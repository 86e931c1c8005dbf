/*
 * Converts a raw IBinder into the interface object a ServiceBinding stores.
 */
package extraction.bridge;

import android.os.IBinder;

public interface BinderInterfaceFactory {
    Object asInterface(IBinder binder);
}
