package app.receiver;

import android.app.Application;

import app.connection.Disconnectable;

public interface AppLifecycleView extends Disconnectable {

    void initApplication(Application application);

    void showWithTag(final AppLifecycleListener tag);

    /**
     * Callback for lifecycle events. onEvent receives a permission string and onClosed signals
     * closing.
     */
    interface AppLifecycleListener {
        void onEvent(final String permission);

        void onClosed();
    }
}
