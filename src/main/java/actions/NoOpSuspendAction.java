package actions;

import androidx.compose.runtime.internal.StabilityInferred;

import hc.r_2;

import lc.d;

@StabilityInferred(parameters = 0)
public final class NoOpSuspendAction implements SuspendAction {
    /**
     * Returns r_2.a directly, ignoring the continuation and doing nothing else.
     */
    @Override
    public final Object execute(d<? super r_2> continuation) {
        return r_2.a;
    }
}
