package startup;

import android.app.Application;

/**
 * First step of DroidBankingApp.onCreate, before super.onCreate: keeps the application so that
 * code running before the graph exists can reach it.
 */
public final class StartupHelper {
    public static Application application;

    private StartupHelper() {
    }

    public static void init(Application app) {
        application = app;
    }
}
