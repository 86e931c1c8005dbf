package nz.co.belretro.droidbanking.queries;

/**
 * Forwards uncaught exceptions to the query layer's handler.
 */
public final class CrashLogger implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        // Nothing is handled here; the thread and throwable are passed through unchanged.
        AbstractQuery.handleUncaughtException(t, e);
    }
}
