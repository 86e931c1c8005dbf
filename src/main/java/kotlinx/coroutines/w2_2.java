/*
 * Coroutine context element with one mutable flag, n; every instance uses the shared key a_2 held
 * in o.
 */
package kotlinx.coroutines;

public final class w2_2 extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final w2_2.a_2 o = new w2_2.a_2();
    public boolean n;

    public w2_2() {
        super(o);
    }

    public static final class a_2 implements kotlin.coroutines.CoroutineContext.Key<w2_2> {
    }
}
