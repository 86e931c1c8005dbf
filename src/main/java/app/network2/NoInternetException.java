/*
 * InterruptedIOException whose getMessage always returns "No Internet Connection".
 */
package app.network2;

import java.io.InterruptedIOException;

public final class NoInternetException extends InterruptedIOException {
    @Override
    public final String getMessage() {
        return "No Internet Connection";
    }
}
