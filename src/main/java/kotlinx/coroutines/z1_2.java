/*
 * Coroutine created with false as its second constructor argument, holding a continuation made by
 * e1.g.c from block; f0 starts that continuation through h_2.a with Unit.
 */
package kotlinx.coroutines;

public final class z1_2<T> extends p0<T> {
    public final kotlin.coroutines.Continuation<kotlin.Unit> p;

    public z1_2(kotlin.coroutines.CoroutineContext context, uc.p_2<? super i0_2, ? super kotlin.coroutines.Continuation<? super T>, ? extends Object> block) {
        super(context, false);
        this.p = e1.g.c(block, this, this);
    }

    @Override
    public final void f0() {
        kotlin.coroutines.Continuation<kotlin.Unit> continuation = this.p;
        try {
            kotlinx.coroutines.internal.h_2.a(e1.g.f(continuation), kotlin.Unit.INSTANCE, null);
        } catch (Throwable th) {
            // The failure first goes to this object's resumeWith and is then still rethrown to the
            // caller of f0.
            resumeWith(hc.k_2.a(th));
            throw th;
        }
    }
}
