/*
 * Binder client wrapper that the request tasks cast a client's service to before sending
 * transactions.
 */
package wallet.ipc;

import android.os.IBinder;

public final class WalletProxy extends BinderProxy {
    public WalletProxy(IBinder binder, String interfaceDescriptor) {
        super(binder, interfaceDescriptor);
    }
}
