/*
 * Throwable subclass that carries only a message; it extends Throwable directly, not Exception.
 */
package app.errors3;

public final class TraceException extends Throwable {
    public TraceException(String message) {
        super(message);
    }
}
