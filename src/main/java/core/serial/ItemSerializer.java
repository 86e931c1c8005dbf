/*
 * Implements the md generic interface for Item and adds nothing further.
 */
package core.serial;

public final class ItemSerializer implements md.b_2<Item> {
}
