package actions;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 0)
public final class NoOpSuspendAction implements SuspendAction {
    /**
     * Returns Unit.INSTANCE directly, ignoring the continuation and doing nothing else.
     */
    @Override
    public final Object execute(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
