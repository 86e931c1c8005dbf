/*
 * Immutable Gson mapping of a single "available" flag, compared by value so that two instances
 * with the same flag are equal.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ActionAvailableDto {

    @SerializedName("available")
    private final boolean available;

    public ActionAvailableDto(boolean available) {
        this.available = available;
    }

    public final boolean isAvailable() {
        return available;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionAvailableDto)) {
            return false;
        }
        ActionAvailableDto other = (ActionAvailableDto) o;
        return available == other.available;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal instances share a hash code, as equals requires.
        return available ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ActionAvailableDto(available=" + available + ")";
    }
}
