/*
 * Immutable set holding exactly one element; every query is answered straight from that element,
 * with no backing array or table.
 */
package wallet.ipc;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingletonImmutableSet extends ImmutableCollection
{
   public final transient Object element;

   public SingletonImmutableSet(Object element) {
      this.element = element;
   }

   @Override
   public final boolean contains(@CheckForNull Object object) {
      // A null element would make contains, hashCode and toString throw NullPointerException; a
      // null argument returns false under the equals contract.
      return this.element.equals(object);
   }

   @Override
   public final void copyIntoArray(Object[] destination) {
      // destination must have at least one slot, and only index 0 is written.
      destination[0] = this.element;
   }

   @Override
   public final int hashCode() {
      // Matches the set hash rule, the sum of member hashes, which for one member is its own hash.
      return this.element.hashCode();
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final Iterator iterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public final UnmodifiableIterator unmodifiableIterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public final String toString() {
      String text = this.element.toString();
      // The capacity covers the two brackets, so element text "ab" becomes "[ab]" in exactly four
      // characters.
      StringBuilder builder = new StringBuilder(text.length() + 2);
      builder.append('[');
      builder.append(text);
      builder.append(']');
      return builder.toString();
   }
}
