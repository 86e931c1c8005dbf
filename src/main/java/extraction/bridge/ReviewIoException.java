/*
 * IOException subtype that carries only a message string, with no cause.
 */
package extraction.bridge;

import java.io.IOException;

public final class ReviewIoException extends IOException {
    public ReviewIoException(String message) {
        super(message);
    }
}
