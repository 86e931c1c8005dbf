package uc;

/**
 * Zero-argument function type; every arity in this package extends hc.a_2<R>.
 */
public interface a_2<R> extends hc.a_2<R> {

    /**
     * Invokes the function.
     */
    public R invoke();
}
