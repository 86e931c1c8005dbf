/*
 * Callback contract for wallet results: every method receives a Status, three with one extra
 * value, and WalletCallbackStub invokes them for transaction codes 3, 23, 19 and 20.
 */
package wallet.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

public interface WalletCallback extends IInterface {
    void onResult(Status status) throws RemoteException;

    void onNameResult(Status status, String value) throws RemoteException;

    void onStringResult(Status status, String value) throws RemoteException;

    void onTokenStatusResult(Status status, TokenStatus value) throws RemoteException;
}
