package callbacks;

/**
 * Convenience interface to allow any class to implement a basic, boolean <code>isValid()</code> check.
 */
public interface Validator {
    /**
     * Check to see if the condition is considered "valid"
     * @return true if conditions are considered valid
     */
    boolean isValid();
}
