/*
 * Runnable that reflectively constructs one Joda LocalDate, swallowing any exception.
 */
package app.di16;

import org.joda.time.LocalDate;

@SuppressWarnings("ALL")
public final class JodaTimeWarmup implements Runnable {
    @Override public final void run() {
        try { LocalDate.class.newInstance(); }
        catch (Exception ignored) {}
    }
}
