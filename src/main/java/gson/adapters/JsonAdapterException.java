/*
 * A checked exception for JSON adapter failures, built with no detail, with a message or with a
 * wrapped cause.
 */
package gson.adapters;

public final class JsonAdapterException extends Exception {
    public JsonAdapterException() {
    }

    public JsonAdapterException(final String message) {
        super(message);
    }

    public JsonAdapterException(final Throwable cause) {
        super(cause);
    }
}
