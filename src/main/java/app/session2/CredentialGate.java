/*
 * Contract for string-based access checks plus locking and unlocking the gate.
 */
package app.session2;

import androidx.annotation.NonNull;

public interface CredentialGate {
    boolean canAccess(@NonNull String value);

    boolean isRestricted(@NonNull String value);

    void lock();

    void unlock();
}
