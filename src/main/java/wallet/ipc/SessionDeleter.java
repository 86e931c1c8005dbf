/*
 * Plays two roles, chosen by what target holds. As a RemoteCall, accept treats target as an
 * Activity, wraps it with id in a BundleUtil callback and sends only that binder as transaction
 * 29. As an h1_2, zza treats target as an i1_2, looks up session id and, for a state of 4, 5 or 6,
 * passes the existing storage entries for that session to a0_2.g; any other state throws v0_2.
 * Calling a role whose cast does not match target fails with ClassCastException.
 */
package wallet.ipc;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a0_2;
import com.google.android.play.core.assetpacks.e1_2;
import com.google.android.play.core.assetpacks.f1_2;
import com.google.android.play.core.assetpacks.h1_2;
import com.google.android.play.core.assetpacks.i1_2;
import com.google.android.play.core.assetpacks.v0_2;

import play.api.client.GoogleApi;
import play.api.internal.RemoteCall;
import play.tasks.CompletionSource;

public final class SessionDeleter implements RemoteCall, h1_2 {
    public final Object target;
    public final int id;

    public SessionDeleter(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override // RemoteCall
    public final void accept(GoogleApi.Client client, CompletionSource taskCompletionSource) throws RemoteException {
        Activity activity = (Activity) this.target;
        BinderProxy proxy = (WalletProxy) ((ResultsState) client).getService();
        BundleUtil callback = new BundleUtil(activity, this.id);
        Parcel parcel = proxy.obtainParcel();
        int unused = ParcelUtils.INIT;
        parcel.writeStrongBinder(callback);
        proxy.transact(29, parcel);
    }

    @Override // com.google.android.play.core.assetpacks.h1_2
    public final Object zza() {
        i1_2 sessionStore = (i1_2) this.target;
        int sessionId = this.id;
        f1_2 session = sessionStore.b(sessionId);
        e1_2 sessionState = session.c;
        int state = sessionState.d;
        // Only sessions in a terminal state (4, 5 or 6) may be deleted.
        if (state == 5 || state == 6 || state == 4) {
            a0_2 storage = sessionStore.a;
            int number = session.b;
            String name = sessionState.a;
            long version = sessionState.b;
            // The c entry is handled for all three accepted states, while the i entry below is
            // handled only for 5 and 6, so for state 4 it is left untouched.
            if (storage.c(number, name, version).exists()) {
                a0_2.g(storage.c(number, name, version));
            }
            int finalState = sessionState.d;
            if ((finalState == 5 || finalState == 6) && storage.i(number, name, version).exists()) {
                a0_2.g(storage.i(number, name, version));
            }
            return null;
        }
        // For example, id 3 in state 2 throws with a message naming session 3 and passes 3 to the
        // exception as well.
        throw new v0_2(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)), sessionId);
    }
}
