/*
 * Wraps a scheduled future as a y0_2 handle; dispose cancels it with mayInterruptIfRunning false,
 * so a task already running is not interrupted, and toString shows the future.
 */
package kotlinx.coroutines;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class x0_2 implements y0_2 {
    public final Future<?> n;

    public x0_2(ScheduledFuture future) {
        this.n = future;
    }

    @Override
    public final void dispose() {
        this.n.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.n + "]";
    }
}
