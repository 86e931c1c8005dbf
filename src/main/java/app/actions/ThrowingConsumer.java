package app.actions;

import plist.PlistNode;
import plist.PlistParseException;

/**
 * Unlike java.util.function.Consumer, accept may throw the checked PlistParseException to its
 * caller.
 */
public interface ThrowingConsumer {
    void accept(PlistNode plistNode) throws PlistParseException;
}
