package uc;

/**
 * Two-argument function type: invoke takes P1 and P2, returning R.
 */
public interface p_2<P1, P2, R> extends hc.a_2<R> {

    /**
     * Invokes the function.
     */
    R invoke(P1 p1, P2 p2);

}
