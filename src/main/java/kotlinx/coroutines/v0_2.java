/*
 * Executor whose execute and toString each throw NullPointerException, via throw null, on every
 * call.
 */
package kotlinx.coroutines;

import java.util.concurrent.Executor;

public final class v0_2 implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
