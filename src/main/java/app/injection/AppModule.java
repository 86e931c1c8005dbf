/*
 * Empty final marker object that each provider class here stores and forwards.
 */
package app.injection;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class AppModule extends StableMarker {
}
