/*
 * Marker interface with two type parameters and no members.
 */
package app.provider2;

public interface DataKey<T, D> {
}
