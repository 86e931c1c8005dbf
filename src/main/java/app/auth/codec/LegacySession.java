/*
 * A deprecated session contract with a non-null id, an optional current MelvaVo, and close().
 */
package app.auth.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tokensdk.MelvaVo;

@Deprecated(forRemoval = true)
public interface LegacySession {
    @NonNull
    String getSessionId();

    @Nullable
    MelvaVo getCurrentSession();

    void close();
}
