/*
 * LogSink that discards every write. The single static INSTANCE holds no state, so one object can
 * serve all tags.
 */
package logging;

public final class NoOpLogSink implements LogBackend.LogSink {
    public static final NoOpLogSink INSTANCE = new NoOpLogSink();

    @Override
    public final void write(LogLevel level, Object instance) {
    }

    @Override
    public final void writeFormatted(LogLevel level, String format, Object... args) {
    }

    @Override
    public final boolean isLoggable(LogLevel level) {
        // Always false, so a caller that checks isLoggable first skips its write at every level.
        return false;
    }

    @Override
    public final void writePair(LogLevel level, String format, Object a, Object b) {
    }

    @Override
    public final void writeWithArg(LogLevel level, String format, Object arg) {
    }
}
