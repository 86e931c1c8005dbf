/*
 * Two-level logging contract: forTag yields a sink bound to a tag, and that sink writes at a
 * LogLevel with zero, one, two or many arguments.
 */
package logging;

public interface LogBackend {
    LogSink forTag(String tag);

    interface LogSink {
        void write(LogLevel level, Object instance);

        boolean isLoggable(LogLevel level);

        void writePair(LogLevel level, String format, Object first, Object second);

        void writeWithArg(LogLevel level, String format, Object arg);

        void writeFormatted(LogLevel level, String format, Object... args);
    }
}
