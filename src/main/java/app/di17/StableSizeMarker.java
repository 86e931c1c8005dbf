/*
 * Event subtype that adds no fields or methods, only a distinct type.
 */
package app.di17;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StableSizeMarker extends app.events2.Event {
}
