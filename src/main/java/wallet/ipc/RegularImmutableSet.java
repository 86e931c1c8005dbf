/*
 * Immutable hash set backed by two arrays: elements holds the members in order for copying and
 * iteration, while table is an open-addressed lookup array that only contains probes. The hash
 * code is stored, not computed, and iteration goes through a list view that is built on first use
 * and then cached for later iterator calls.
 */
package wallet.ipc;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class RegularImmutableSet extends ImmutableCollection
{
   public static final Object[] NULL_ARRAY = null;
   public static final RegularImmutableSet EMPTY;
   public final transient Object[] elements;
   public final transient int hash;
   public final transient Object[] table;
   public final transient int mask;
   public final transient int size;

   @Override
   public final boolean contains(@CheckForNull Object object) {
      Object[] table = this.table;
      if (object != null) {
         // A zero-length table, as in EMPTY, has to return here, because masking would still pick
         // slot 0 and indexing the empty array would throw.
         if (table.length == 0) {
            return false;
         } else {
            // Mixes the hash code before probing the open-addressed table.
            int index = (int) (Integer.rotateLeft((int) (object.hashCode() * -862048943L), 15) * 461845907L);

            while(true) {
               // Because slot can never exceed mask, mask must stay below table.length; with mask
               // 7, index 13 probes slot 5, and after slot 7 the next index 8 wraps to slot 0.
               int slot = this.mask & index;
               Object candidate = table[slot];
               // An empty slot is the only way a miss ends, so a non-empty table needs at least
               // one null slot or a lookup for an absent object keeps probing.
               if (candidate == null) {
                  return false;
               }

               if (candidate.equals(object)) {
                  return true;
               }

               index = slot + 1;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final void copyIntoArray(Object[] destination) {
      int size = this.size;
      System.arraycopy(this.elements, 0, destination, 0, size);
   }

   @Override
   public final int internalArrayEnd() {
      return this.size;
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Iterator iterator() {
      ImmutableList list = this.cachedList;
      // iterator and unmodifiableIterator share cachedList, so the list view is created at most
      // once per set unless two threads race to build it.
      if (list == null) {
         list = this.createAsList();
         this.cachedList = list;
      }
      return list.listIterator(0);
   }

   @Override
   public final UnmodifiableIterator unmodifiableIterator() {
      ImmutableList list = this.cachedList;
      if (list == null) {
         list = this.createAsList();
         this.cachedList = list;
      }
      return list.listIterator(0);
   }

   public final RegularImmutableList createAsList() {
      UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
      int size = this.size;
      // A size of 0 reuses RegularImmutableList.EMPTY instead of wrapping the elements array.
      return size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(this.elements, size);
   }

   static {
      Object[] empty = new Object[0];
      // Zero hash, mask and size with empty arrays make contains return false at the table-length
      // check and iteration yield nothing.
      EMPTY = new RegularImmutableSet(empty, empty, 0, 0, 0);
   }

   public RegularImmutableSet(Object[] elements, Object[] table, int hash, int mask, int size) {
      this.elements = elements;
      this.hash = hash;
      this.table = table;
      this.mask = mask;
      this.size = size;
   }
}
