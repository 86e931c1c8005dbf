package app.session4;

import androidx.annotation.NonNull;

import app.navigation4.FragmentNavAction;
import app.events2.Event;

/**
 * Receives session lifecycle and token events; token and user-change arguments are non-null, and
 * handles are added or removed explicitly.
 */
public interface SessionStateListener {

    void onUserChanged(@NonNull FragmentNavAction data);

    void onSessionRefresh();

    void onSessionStart();

    void onSessionStop();

    void onTokenUpdated(@NonNull Event token);

    void onTokenRefreshed(@NonNull Event token);

    void onSessionPause();

    void onSessionLock();

    void onSessionResume();

    void onSessionClear();

    void onSessionExpired();

    void register(SessionHandle handle);

    void unregister(SessionHandle handle);

    /** Posts an event to the handles registered for its type. */
    void post(Object event);

    /** Tells the handles that images were fetched or the image cache was cleared. */
    default void notifyImagesUpdated() {
        post(new app.events2.ImagesUpdatedEvent());
    }

    /**
     * addHandle and removeHandle each switch the handle: one not on the bus is put on it, one on it
     * is taken off. Callers use them in alternating pairs (as they start, resume or are created, then
     * as they pause, are cleared or destroyed), some with addHandle first and some with removeHandle.
     */
    void addHandle(SessionHandle handle);

    void removeHandle(SessionHandle handle);

    /**
     * Empty marker interface.
     */
    interface SessionHandle {
    }

}
