package uc;

/**
 * Three-argument function type; the parameter order matches the type parameter order.
 */
public interface q_2<P1, P2, P3, R> extends hc.a_2<R> {

    /**
     * Invokes the function.
     */
    R invoke(P1 p1, P2 p2, P3 p3);

}
