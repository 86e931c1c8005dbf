/*
 * Immutable value pairing an enter and an exit animation resource id, with equality, hashing and
 * text all built from both fields.
 */
package app.transition;

import androidx.annotation.AnimRes;

public final class PendingTransition {
    public final int enterAnimationResourceId;
    public final int exitAnimationResourceId;

    public PendingTransition(@AnimRes int enterAnimationResourceId, @AnimRes int exitAnimationResourceId) {
        this.enterAnimationResourceId = enterAnimationResourceId;
        this.exitAnimationResourceId = exitAnimationResourceId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PendingTransition)) {
            return false;
        } else {
            PendingTransition other = (PendingTransition) o;
            if (this.enterAnimationResourceId != other.enterAnimationResourceId) {
                return false;
            } else {
                return this.exitAnimationResourceId == other.exitAnimationResourceId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so ids 2 and 3 give 2 * 31 + 3 = 65, while 3
        // and 2 give 95: swapping the pair changes the hash.
        int enterHash = Integer.hashCode(this.enterAnimationResourceId);
        return enterHash * 31 + Integer.hashCode(this.exitAnimationResourceId);
    }

    @Override
    public final String toString() {
        return "PendingTransition(enterAnimationResourceId=" + this.enterAnimationResourceId + ", exitAnimationResourceId=" + this.exitAnimationResourceId + ')';
    }
}
