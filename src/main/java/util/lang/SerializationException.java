/*
 * Unchecked wrapper for serialization failures; both constructors keep the underlying cause, so
 * the original exception stays reachable.
 */
package util.lang;

public final class SerializationException extends RuntimeException {
    private static final long serialVersionUID = 4029025366392702726L;

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
