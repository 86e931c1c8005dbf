/*
 * An empty module object that LocatorComponent passes to its module-scoped factories.
 */
package app.locator.di;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

@StabilityInferred(parameters = 0)
public final class LocatorModule extends StableMarker {
}
