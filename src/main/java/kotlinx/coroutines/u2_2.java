/*
 * Resumes a delegate continuation while handling a context pair saved in the thread-local q. z
 * first applies and clears any saved pair through internal.y_2.a. It then calls internal.y_2.c on
 * the delegate's context and may receive another u2_2 from c0_2.c. After resumeWith, the finally
 * block calls internal.y_2.a with the old value, unless that u2_2 exists and its o0 finds nothing
 * saved.
 */
package kotlinx.coroutines;

public final class u2_2<T> extends kotlinx.coroutines.internal.u_2<T> {
    public ThreadLocal<hc.i_2<kotlin.coroutines.CoroutineContext, Object>> q;

    public final boolean o0() {
        ThreadLocal<hc.i_2<kotlin.coroutines.CoroutineContext, Object>> threadState = this.q;
        // Reports whether a pair was saved, clearing it when present.
        if (threadState.get() == null) {
            return false;
        }
        threadState.set(null);
        return true;
    }

    @Override
    public final void z(Object obj) {
        ThreadLocal<hc.i_2<kotlin.coroutines.CoroutineContext, Object>> threadState = this.q;
        hc.i_2 saved = threadState.get();
        u2_2 undispatched = null;
        if (saved != null) {
            kotlinx.coroutines.internal.y_2.a((kotlin.coroutines.CoroutineContext) saved.n, saved.o);
            threadState.set(null);
        }
        Object result = com.google.gson.internal.g.j(obj);
        kotlin.coroutines.Continuation<T> delegate = this.p;
        kotlin.coroutines.CoroutineContext context = delegate.getContext();
        Object oldValue = kotlinx.coroutines.internal.y_2.c(context, null);
        if (oldValue != kotlinx.coroutines.internal.y_2.a_5) {
            undispatched = c0_2.c(delegate, context, oldValue);
        }
        try {
            delegate.resumeWith(result);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        } finally {
            if (undispatched == null || undispatched.o0()) {
                kotlinx.coroutines.internal.y_2.a(context, oldValue);
            }
        }
    }

    public u2_2(kotlin.coroutines.Continuation delegate, kotlin.coroutines.CoroutineContext context) {
        super(delegate, context);
    }
}
