/*
 * Handler that disposes the wrapped y0_2 handle each time it is invoked; invoke casts its argument
 * to Throwable, which a ignores, and returns Unit.
 */
package kotlinx.coroutines;

public final class z0_2 extends k_2 {
    public final y0_2 n;

    public z0_2(y0_2 handle) {
        this.n = handle;
    }

    @Override
    public final void a(Throwable cause) {
        this.n.dispose();
    }

    @Override
    public final Object invoke(Object obj) {
        a((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.n + "]";
    }
}
