/*
 * Implements the md interface for PrimitiveValue, which names it in its annotation.
 */
package core.serial;

public final class PrimitiveValueSerializer implements md.b_2<PrimitiveValue> {
}
