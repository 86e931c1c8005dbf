/*
 * Immutable pair of an enter and an exit animation resource id, with equals, hashCode and toString
 * all built from both ids.
 */
package app.animation;

import androidx.annotation.AnimRes;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class PendingTransition {
    public final int enterAnimationResourceId;
    public final int exitAnimationResourceId;

    public PendingTransition(@AnimRes int enterAnimationResourceId, @AnimRes int exitAnimationResourceId) {
        this.enterAnimationResourceId = enterAnimationResourceId;
        this.exitAnimationResourceId = exitAnimationResourceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and every other type fail this test, so equals returns false rather than throwing.
        if (!(other instanceof PendingTransition)) {
            return false;
        }

        PendingTransition transition = (PendingTransition) other;
        if (this.enterAnimationResourceId != transition.enterAnimationResourceId) {
            return false;
        } else if (this.exitAnimationResourceId != transition.exitAnimationResourceId) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so enter 2 and exit 5 give 2*31+5 = 67, while
        // the swapped pair gives 5*31+2 = 157.
        return Integer.hashCode(this.enterAnimationResourceId) * 31
            + Integer.hashCode(this.exitAnimationResourceId);
    }

    @Override
    public final String toString() {
        return "PendingTransition(enterAnimationResourceId="
            + this.enterAnimationResourceId + ", exitAnimationResourceId="
            + this.exitAnimationResourceId + ")";
    }
}
