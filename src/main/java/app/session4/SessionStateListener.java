package app.session4;

import androidx.annotation.NonNull;

import app.navigation4.FragmentNavAction;
import com.google.gson.internal.s_2;

/**
 * Receives session lifecycle and token events; token and user-change arguments are non-null, and
 * handles are added or removed explicitly.
 */
public interface SessionStateListener {

    void onUserChanged(@NonNull FragmentNavAction data);

    void onSessionRefresh();

    void onSessionStart();

    void onSessionStop();

    void onTokenUpdated(@NonNull s_2 token);

    void onTokenRefreshed(@NonNull s_2 token);

    void onSessionPause();

    void onSessionLock();

    void onSessionResume();

    void onSessionClear();

    void onSessionExpired();

    void addHandle(SessionHandle handle);

    void removeHandle(SessionHandle handle);

    /**
     * Empty marker interface.
     */
    interface SessionHandle {
    }

}
