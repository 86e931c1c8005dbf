/*
 * Adds complete() to q1_2; t1_2 implements it by calling Z with Unit.
 */
package kotlinx.coroutines;

public interface w_2 extends q1_2 {
    boolean complete();
}
