/*
 * Generic function type taking one argument and returning R; extends hc.a_2.
 */
package uc;

public interface l_2<P1, R> extends hc.a_2<R> {
    R invoke(P1 p1);
}
