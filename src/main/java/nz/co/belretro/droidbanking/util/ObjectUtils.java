/*
 * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
 */
package nz.co.belretro.droidbanking.util;

import androidx.annotation.Nullable;

public final class ObjectUtils {
   public static final <T> boolean areEqual(@Nullable T first, @Nullable T second) {
      return first == second || first != null && first.equals(second);
   }
}
