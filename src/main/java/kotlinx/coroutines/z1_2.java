package kotlinx.coroutines;

public final class z1_2<T> extends p0<T> {
    public final lc.d<hc.r_2> p;

    public z1_2(lc.f context, uc.p_2<? super i0_2, ? super lc.d<? super T>, ? extends Object> block) {
        super(context, false);
        this.p = e1.g.c(block, this, this);
    }

    @Override
    public final void f0() {
        lc.d<hc.r_2> continuation = this.p;
        // If starting fails, the failure is passed to resumeWith first and then rethrown.
        try {
            kotlinx.coroutines.internal.h_2.a(e1.g.f(continuation), hc.r_2.a, null);
        } catch (Throwable th) {
            resumeWith(hc.k_2.a(th));
            throw th;
        }
    }
}
