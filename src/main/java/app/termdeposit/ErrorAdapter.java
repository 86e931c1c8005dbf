/*
 * Event subtype that adds no fields or behaviour to its base class.
 */
package app.termdeposit;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ErrorAdapter extends app.events2.Event {
}
