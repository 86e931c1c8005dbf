/*
 * Format subclass whose constructor only forwards both arguments to Format.
 */
package core.serial;

public final class ParsedValue extends Format {
    public ParsedValue(FormatSettings target, com.google.crypto.tink.shaded.protobuf.o_2 secondary) {
        super(target, secondary);
    }
}
