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

    /** Stops events reaching the handle: callers make this call as they pause or are cleared. */
    default void addHandle(SessionHandle handle) {
        unregister(handle);
    }

    /** Starts events reaching the handle: callers make this call as they resume. */
    default void removeHandle(SessionHandle handle) {
        register(handle);
    }

    /**
     * Empty marker interface.
     */
    interface SessionHandle {
    }

}
