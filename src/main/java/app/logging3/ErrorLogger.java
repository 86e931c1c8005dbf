package app.logging3;

/**
 * This interface can be used for simple logging of errors and handles throwables and string messages.
 */
public interface ErrorLogger {

    void logError(Throwable throwable);

    void log(String logMessage);

    void logMessage(String logMessage);
}
