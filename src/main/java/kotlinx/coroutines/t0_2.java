/*
 * Settles, without locks, whether a result arrives before or after the caller asks for it, using
 * _decision as a one-shot race between o0 and z. o0 moves 0 to 1 and returns COROUTINE_SUSPENDED.
 * If z has already moved it to 2, o0 instead returns the stored state, rethrowing the Throwable
 * when that state is a y_2. z moves 0 to 2 and returns. After o0 has suspended, z passes the
 * result on through h_2.a instead. A second call of either kind throws IllegalStateException.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class t0_2<T> extends kotlinx.coroutines.internal.u_2<T> {
    public static final AtomicIntegerFieldUpdater q = AtomicIntegerFieldUpdater.newUpdater(t0_2.class, "_decision");
    // 0 = undecided, 1 = suspended, 2 = resumed
    private volatile int _decision = 0;

    public t0_2(kotlin.coroutines.Continuation delegate, kotlin.coroutines.CoroutineContext context) {
        super(delegate, context);
    }

    public final Object o0() {
        // The loop retries when the compare-and-set loses to a concurrent z.
        do {
            int decision = this._decision;
            if (decision != 0) {
                if (decision != 2) {
                    throw new IllegalStateException("Already suspended".toString());
                }
                Object state = y1_2.a(T());
                if (state instanceof y_2) {
                    throw rethrow(((y_2) state).a);
                }
                return state;
            }
        } while (!q.compareAndSet(this, 0, 1));
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final void r(Object obj) {
        z(obj);
    }

    @Override
    public final void z(Object obj) {
        do {
            int decision = this._decision;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                kotlinx.coroutines.internal.h_2.a(e1.g.f(this.p), com.google.gson.internal.g.j(obj), null);
                return;
            }
        } while (!q.compareAndSet(this, 0, 2));
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
