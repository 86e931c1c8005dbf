/*
 * Job that is also a u_2. i awaits through A and returns its result as given, which may be
 * COROUTINE_SUSPENDED. u completes the job via Z with a y_2 that holds the cause and is marked not
 * handled.
 */
package kotlinx.coroutines;

public final class v_2<T> extends v1_2 implements u_2<T>, kotlinx.coroutines.selects.c_2<T> {
    @Override
    public final Object i(kotlin.coroutines.Continuation<? super T> continuation) {
        Object result = A((kotlin.coroutines.Continuation) continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final boolean u(Throwable cause) {
        return Z(new y_2(false, cause));
    }

    public v_2(boolean active) {
        super(active);
    }
}
