/*
 * Implements the md generic interface for Element and declares no members of its own.
 */
package core.serial;

public final class ElementSerializer implements md.b_2<Element> {
}
