/*
 * A disconnectable receiver of a token, credentials or a PIN change, paired with a nested
 * LoginResultHandler, set through setCallback, that takes a result string or an error code with a
 * message.
 */
package app.network3;

import app.connection.Disconnectable;

public interface LoginListener extends Disconnectable {
    void acceptToken(String token);

    void setCallback(LoginResultHandler callback);

    void updateCredentials(String username, String password);

    void updatePin(String currentPin, String newPin);

    public interface LoginResultHandler {
        void onFailure(int errorCode, String message);

        void onSuccess(String result);
    }
}
