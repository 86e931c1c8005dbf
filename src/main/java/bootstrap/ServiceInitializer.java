package bootstrap;

import android.app.Application;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Second step of DroidBankingApp.onCreate: gives Joda-Time the device's time zone before any date
 * is computed.
 */
public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static void init(Application app) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }
}
