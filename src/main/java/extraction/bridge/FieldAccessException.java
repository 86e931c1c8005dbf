/*
 * Unchecked exception that FieldAccessor throws when a reflective field read or write fails,
 * carrying the cause.
 */
package extraction.bridge;

public final class FieldAccessException extends RuntimeException {
    public FieldAccessException(String message) {
        super(message);
    }

    public FieldAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
