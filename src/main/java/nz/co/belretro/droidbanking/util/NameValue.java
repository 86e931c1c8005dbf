/*
 * Contract for a pair of a non-null name and nullable value.
 */
package nz.co.belretro.droidbanking.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface NameValue {
   @NonNull
   String getName();

   @Nullable
   String getValue();
}
