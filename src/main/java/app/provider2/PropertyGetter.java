/*
 * Reads a value of type V from an instance, given a property descriptor.
 */
package app.provider2;

import reflection.PropertyDescriptor;

public interface PropertyGetter<T, V> {
    V getValue(T instance, PropertyDescriptor<?> propertyDescriptor);
}
