/*
 * Job created with a parent. The constructor calls W(parent), then sets o by walking from the s_2
 * handle in its state through each job's H(). The walk stops when a job answers P() true or a
 * state has no s_2 handle. P() returns that fixed answer, Q() always returns true, and complete()
 * calls Z with Unit.
 */
package kotlinx.coroutines;

public class t1_2 extends v1_2 implements w_2 {
    /**
     * Set once in the constructor; false when there is no s_2 handle at all.
     */
    public final boolean o;

    public t1_2(q1_2 parent) {
        super(true);
        W(parent);
        r_2 state = S();
        u1_2 handle;
        if (state instanceof s_2) {
            handle = (s_2) state;
        } else {
            handle = null;
        }
        if (handle != null) {
            v1_2 job = handle.H();
            // Walks up the parent chain until a job answers P() or the chain ends.
            while (true) {
                if (job.P()) {
                    this.o = true;
                    return;
                }
                r_2 jobState = job.S();
                u1_2 jobHandle;
                if (jobState instanceof s_2) {
                    jobHandle = (s_2) jobState;
                } else {
                    jobHandle = null;
                }
                if (jobHandle == null) {
                    break;
                }
                job = jobHandle.H();
            }
        }
        this.o = false;
    }

    @Override
    public final boolean P() {
        return this.o;
    }

    @Override
    public final boolean Q() {
        return true;
    }

    @Override
    public final boolean complete() {
        return Z(kotlin.Unit.INSTANCE);
    }
}
