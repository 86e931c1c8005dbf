/*
 * Sends one request across Binder: accept casts the client to ResultsState, takes its service as a
 * WalletProxy, and writes the fixed request type 4, the account name and a CallbackStub wrapping
 * the completion source into a parcel sent as transaction 22.
 */
package wallet.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import play.api.client.GoogleApi;
import play.api.internal.RemoteCall;
import play.tasks.CompletionSource;

public final class CredentialRequestTask implements RemoteCall {
    public final int requestType;
    public final String accountName;

    public CredentialRequestTask(EventLogger eventLogger, String accountName) {
        this.requestType = 4;
        this.accountName = accountName;
    }

    @Override // RemoteCall
    public final void accept(GoogleApi.Client client, CompletionSource taskCompletionSource) throws RemoteException {
        BinderProxy proxy = (WalletProxy) ((ResultsState) client).getService();
        CallbackStub callback = new CallbackStub(taskCompletionSource);
        Parcel parcel = proxy.obtainParcel();
        // The writes follow the order the receiver reads them, since a Parcel is read
        // sequentially; moving one would shift every later field.
        parcel.writeInt(this.requestType);
        parcel.writeString(this.accountName);
        int unused = ParcelUtils.INIT;
        parcel.writeStrongBinder(callback);
        proxy.transact(22, parcel);
    }
}
