package extraction.bridge;

/**
 * Unchecked, so reflection failures propagate without throws clauses.
 */
public final class FieldAccessException extends RuntimeException {
    public FieldAccessException(String str) {
        super(str);
    }

    public FieldAccessException(String str, Throwable th) {
        super(str, th);
    }
}
