/*
 * Empty module type; the insurance component hands its instance to its providers.
 */
package app.di14;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.StableMarker;

@StabilityInferred(parameters = 0)
public final class InsuranceAppModule extends StableMarker {}
