/*
 * Binder base for incoming callbacks: the constructor registers the instance under an interface
 * token, and onTransact checks that token for ordinary codes before handing the code and parcel to
 * dispatchTransaction, which subclasses override to decode arguments.
 */
package wallet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class WalletStub extends Binder implements IInterface {
    public WalletStub(String interfaceToken) {
        attachInterface(this, interfaceToken);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are left to Binder's own handling first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // High codes that Binder itself did not handle also end up here.
        return dispatchTransaction(code, data);
    }

    public boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        throw null;
    }
}
