package app.receiver;

import android.app.Application;

import app.connection.Disconnectable;

public interface AppLifecycleView extends Disconnectable {

    void initApplication(Application application);

    void showWithTag(final AppLifecycleListener tag);

    /**
     * Callback for the SMS retriever's start. onEvent receives a failure message and onStarted
     * signals that the retriever started.
     */
    interface AppLifecycleListener {
        void onEvent(final String errorMessage);

        void onStarted();
    }
}
