/*
 * Implements the md interface for Value; Value's annotation refers here.
 */
package core.serial;

public final class ValueSerializer implements md.b_2<Value> {
}
