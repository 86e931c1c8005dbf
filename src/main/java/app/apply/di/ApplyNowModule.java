/*
 * Empty module object handed to ApplyNowComponentImpl's factories and context lookups.
 */
package app.apply.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

@StabilityInferred(
        parameters = 0
)
public final class ApplyNowModule extends StableMarker {
    public ApplyNowModule() {
    }
}
