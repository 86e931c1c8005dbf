/*
 * A disconnectable listener for connectivity changes. Its nested RequestCallback, set through
 * setResultHandler, takes either an error code or a non-null AccessToken with a boolean flag.
 */
package app.network3;

import androidx.annotation.NonNull;

import app.connection.Disconnectable;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessToken;

public interface NetworkListener extends Disconnectable {
    void onConnectivityChanged(boolean connected);

    void setResultHandler(RequestCallback resultHandler);

    public interface RequestCallback {
        void onErrorCode(int errorCode);

        void onResponse(@NonNull AccessToken accessToken, boolean flag);
    }
}
