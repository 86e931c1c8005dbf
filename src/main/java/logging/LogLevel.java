package logging;

/**
 * The level a LogBackend.LogSink writes a message at.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
