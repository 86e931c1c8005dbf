/*
 * Immutable pair of a string array and an int, marked for Compose stability inference; the
 * constructor's index argument becomes mode.
 */
package app.drasano.callbacks;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityHolder {
    public final String[] values;
    public final int mode;

    public StabilityHolder(int index, String[] values) {
        this.values = values;
        this.mode = index;
    }
}
