/*
 * Checked exception that carries only a message string, with no cause.
 */
package extraction.bridge;

public final class ReviewException extends Exception {

    public ReviewException(String message) {
        super(message);
    }
}
