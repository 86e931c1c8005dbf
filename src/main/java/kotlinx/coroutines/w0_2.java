package kotlinx.coroutines;

/**
 * Holds shared scheduler references, set once when the class initialises.
 */
public final class w0_2 {
    public static final kotlinx.coroutines.scheduling.c_2 a = kotlinx.coroutines.scheduling.c_2.o;
    public static final kotlinx.coroutines.scheduling.b_2 b;

    static {
        // Read so that t2_2 is initialised before the scheduler.
        int ignored = t2_2.n;
        b = kotlinx.coroutines.scheduling.b_2.n;
    }
}
