package app.auth.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.EventLogger;

/**
 * Marked for removal. getSessionId never returns null; getCurrentSession may.
 */
@Deprecated(forRemoval = true)
public interface LegacySession {
    @NonNull
    String getSessionId();

    @Nullable
    EventLogger getCurrentSession();

    void close();
}
