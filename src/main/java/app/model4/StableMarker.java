/*
 * Empty Serializable type with no state, annotated for Compose stability with zero parameters.
 */
package app.model4;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class StableMarker implements Serializable {
    public StableMarker() {
    }
}
