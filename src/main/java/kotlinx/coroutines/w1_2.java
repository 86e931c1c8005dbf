/*
 * Holds a job and an expected state; i returns null while the job's T() is still that same object,
 * compared by reference, and k_2.a otherwise.
 */
package kotlinx.coroutines;

public final class w1_2 extends kotlinx.coroutines.internal.l_2.b_2 {
    public final v1_2 d;
    public final Object e;

    public w1_2(kotlinx.coroutines.internal.l_2 node, v1_2 job, Object expectedState) {
        super(node);
        this.d = job;
        this.e = expectedState;
    }

    @Override
    public final Object i(Object obj) {
        return this.d.T() == this.e ? null : kotlinx.coroutines.internal.k_2.a;
    }
}
