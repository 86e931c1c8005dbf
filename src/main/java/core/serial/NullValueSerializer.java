/*
 * Implements the md interface for NullValue; NullValue's annotation refers to this class.
 */
package core.serial;

public final class NullValueSerializer implements md.b_2<NullValue> {
}
