/*
 * Generic function type taking five arguments and returning R; extends hc.a_2.
 */
package uc;

public interface s_2<P1, P2, P3, P4, P5, R> extends hc.a_2<R> {

    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
