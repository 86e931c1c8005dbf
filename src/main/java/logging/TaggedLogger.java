/*
 * Level-named facade over one LogSink. Each method forwards to the sink with a fixed LogLevel,
 * choosing write, writeWithArg, writePair or writeFormatted by how many values it carries.
 */
package logging;

import java.io.Serializable;

public final class TaggedLogger {
    public final LogBackend.LogSink sink;

    public TaggedLogger(LogBackend.LogSink backend) {
        this.sink = backend;
    }

    public final void debug(Object value) {
        this.sink.write(LogLevel.DEBUG, value);
    }

    /**
     * Argument order flips on forwarding: message becomes the sink's format and value becomes its
     * single argument.
     */
    public final void debugWithMessage(Object value, String message) {
        this.sink.writeWithArg(LogLevel.DEBUG, message, value);
    }

    public final void debugPair(String message, Object a, Object b) {
        this.sink.writePair(LogLevel.DEBUG, message, a, b);
    }

    /**
     * The throwable is passed as the format argument at ERROR level.
     */
    public final void error(Serializable throwable, String message) {
        this.sink.writeWithArg(LogLevel.ERROR, message, throwable);
    }

    public final void info(String message) {
        this.sink.write(LogLevel.INFO, message);
    }

    public final void warn(String message) {
        this.sink.write(LogLevel.WARN, message);
    }

    public final void warnFormatted(String format, Object... args) {
        this.sink.writeFormatted(LogLevel.WARN, format, args);
    }
}
