/*
 * Holds a Throwable together with a handled flag stored as 0 or 1 in a volatile int, which the
 * static updater b can change atomically. a() reports whether the flag is set.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class y_2 {
    public static final AtomicIntegerFieldUpdater b = AtomicIntegerFieldUpdater.newUpdater(y_2.class, "_handled");
    public final Throwable a;
    private volatile int _handled;

    public y_2(boolean handled, Throwable cause) {
        this.a = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean a() {
        return this._handled != 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.a + "]";
    }
}
