/*
 * Adds to q1_2 one method, F, taking a v1_2 parent job.
 */
package kotlinx.coroutines;

public interface t_2 extends q1_2 {
    void F(v1_2 parentJob);
}
