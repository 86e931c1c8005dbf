package globals;

import http.HttpFactory;

/**
 * Process-wide values set once by DroidBankingApp.onCreate.
 */
public final class Globals {
    public static boolean initialized;
    public static HttpFactory factory;

    private Globals() {
    }
}
