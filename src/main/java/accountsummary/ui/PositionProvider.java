/*
 * Supplies a single int position on demand.
 */
package accountsummary.ui;

public interface PositionProvider {
    int position();
}
