package app.fenleto;

import androidx.compose.runtime.internal.StabilityInferred;

import app.events2.Event;

/**
 * Declares nothing of its own; all behaviour is inherited from Event.
 */
@StabilityInferred(parameters = 0)
public final class StabilityTypeAdapter extends Event {
}
