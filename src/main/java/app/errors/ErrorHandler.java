package app.errors;

/**
 * Implementations receive a numeric code and a message declared non-null.
 */
public interface ErrorHandler {

    /**
     * Error handler.
     *
     * @param code    Error code.
     * @param message Error message.
     */
    public void handleError(int code, @androidx.annotation.NonNull String message);
}
