/*
 * A single-method callback that receives one int index and returns nothing, so it can be given as
 * a lambda.
 */
package app.categorychart;

public interface IndexListener {
    void onIndex(int index);
}
