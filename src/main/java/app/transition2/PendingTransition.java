package app.transition2;

import androidx.annotation.AnimRes;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Animation transition to do when navigating from a screen. This transition animates the
 * screen that navigates and the screen that will be navigated to.
 */
@StabilityInferred(parameters = 0)
public final class PendingTransition {
    /**
     * Animation resource id to enter the screen that will be displayed.
     */
    public final int enterAnimationResId;

    /**
     * Animation resource id to exit the screen that navigates.
     */
    public final int exitAnimationResId;

    public PendingTransition(
            @AnimRes int enterAnimationResId,
            @AnimRes int exitAnimationResId
    ) {
        this.enterAnimationResId = enterAnimationResId;
        this.exitAnimationResId = exitAnimationResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality compares only the two ids, so transitions built with the same ids are
        // interchangeable.
        if (!(other instanceof PendingTransition)) return false;
        PendingTransition otherType = (PendingTransition) other;
        if (enterAnimationResId != otherType.enterAnimationResId) return false;
        if (exitAnimationResId != otherType.exitAnimationResId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For enter 2 and exit 3 the hash is 31 * 2 + 3 = 65; large ids wrap on overflow, which
        // still gives a valid hash.
        int result = enterAnimationResId;
        result = 31 * result + exitAnimationResId;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PendingTransition(");
        // These labels say ResourceId rather than the field names.
        sb.append("enterAnimationResourceId=");
        sb.append(enterAnimationResId);
        sb.append(", ");
        sb.append("exitAnimationResourceId=");
        sb.append(exitAnimationResId);
        sb.append(")");
        return sb.toString();
    }
}
