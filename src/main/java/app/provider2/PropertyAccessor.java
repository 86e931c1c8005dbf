/*
 * Getter subtype that adds no members of its own.
 */
package app.provider2;

public interface PropertyAccessor<T, V> extends PropertyGetter<T, V> {

}
