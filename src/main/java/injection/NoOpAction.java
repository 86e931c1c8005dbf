/*
 * An Action whose execute does nothing, for places that need an Action but no effect.
 */
package injection;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NoOpAction implements Action {
    public NoOpAction() {
    }

    @Override
    public final void execute() {
    }
}
