/*
 * Value type stored per TrackGroup in the selection-override maps of TrackSelectionParameters. It
 * has no fields and overrides only equality and hashing.
 */
package trackselection;

import androidx.annotation.Nullable;

public final class SelectionOverride {
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Two distinct instances cannot be compared.
        throw new NullPointerException();
    }

    @Override
    public final int hashCode() {
        throw new NullPointerException();
    }
}
