/*
 * Carries twelve parameter type variables and R; declares no methods itself.
 */
package uc;

public interface d<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends hc.a_2<R> {

}
