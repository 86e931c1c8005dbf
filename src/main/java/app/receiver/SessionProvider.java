package app.receiver;

import android.app.Application;

public interface SessionProvider {

    /**
     * Builds a session object for the given Application.
     */
    u6.a_2 createSession(final Application application);
}
