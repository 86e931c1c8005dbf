/*
 * Final exception passing its message and cause to SerializationBaseException.
 */
package serialization;

public final class SerializationException extends SerializationBaseException {
    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
