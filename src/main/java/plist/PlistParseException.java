package plist;

/**
 * A bank server answer that is not a readable property list.
 */
public class PlistParseException extends Exception {
    public PlistParseException(String message) {
        super(message);
    }

    public PlistParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
