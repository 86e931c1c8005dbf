/*
 * Empty annotated base class; AppModule extends it and adds nothing.
 */
package app.injection;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public class StableMarker {
}
