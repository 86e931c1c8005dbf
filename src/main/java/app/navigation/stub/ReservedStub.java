/*
 * Event subclass that adds no fields or methods of its own.
 */
package app.navigation.stub;

import androidx.compose.runtime.internal.StabilityInferred;

import app.events2.Event;

@StabilityInferred(parameters = 0)
public final class ReservedStub extends Event {
}
