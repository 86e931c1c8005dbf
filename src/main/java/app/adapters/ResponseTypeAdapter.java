/*
 * Declares an empty final Event subclass that adds no state or behaviour of its own.
 */
package app.adapters;

import androidx.compose.runtime.internal.StabilityInferred;

import app.events2.Event;

@StabilityInferred(parameters = 0)
public final class ResponseTypeAdapter extends Event {
}
