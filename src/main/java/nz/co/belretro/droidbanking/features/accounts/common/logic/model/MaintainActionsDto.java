/*
 * Immutable Gson mapping of three permission flags read from closeAllowed, maintainAllowed and
 * maintainGoalsAllowed. Only the two maintain flags have getters, and all three take part in
 * equals, hashCode and toString.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class MaintainActionsDto {
    @SerializedName("closeAllowed")
    private final boolean closeAllowed;

    @SerializedName("maintainAllowed")
    private final boolean maintainAllowed;

    @SerializedName("maintainGoalsAllowed")
    private final boolean maintainGoalsAllowed;

    public MaintainActionsDto(
            boolean closeAllowed, boolean maintainAllowed, boolean maintainGoalsAllowed) {
        this.closeAllowed = closeAllowed;
        this.maintainAllowed = maintainAllowed;
        this.maintainGoalsAllowed = maintainGoalsAllowed;
    }

    public final boolean isMaintainAllowed() {
        return maintainAllowed;
    }

    public final boolean isMaintainGoalsAllowed() {
        return maintainGoalsAllowed;
    }

    @Override
    public final String toString() {
        return "MaintainActionsDto(closeAllowed=" + closeAllowed
                + ", maintainAllowed=" + maintainAllowed
                + ", maintainGoalsAllowed=" + maintainGoalsAllowed + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaintainActionsDto)) {
            return false;
        }
        MaintainActionsDto other = (MaintainActionsDto) o;
        // Fields are compared in declaration order and the first mismatch returns false, so
        // instances are equal only when all three flags match.
        if (closeAllowed != other.closeAllowed) {
            return false;
        }
        if (maintainAllowed != other.maintainAllowed) {
            return false;
        }
        return maintainGoalsAllowed == other.maintainGoalsAllowed;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0, and the running value is multiplied by 31 before the next
        // flag is added. All true gives (1*31+1)*31+1 = 993 and all false gives 0, and the eight
        // combinations give eight distinct hashes.
        int result = closeAllowed ? 1 : 0;
        result = result * 31 + (maintainAllowed ? 1 : 0);
        result = result * 31 + (maintainGoalsAllowed ? 1 : 0);
        return result;
    }
}
