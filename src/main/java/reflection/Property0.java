package reflection;

import kotlin.jvm.functions.Function0;

/**
 * Property with no receiver, callable as a zero-argument function, that exposes its current value,
 * its getter and its delegate object.
 */
public interface Property0<V> extends Function0<V>, PropertyDescriptor<V> {

    public interface Property0Getter<V> extends Function0<V>, PropertyDescriptor.PropertyAccessor<V> {
    }

    Object getDelegate();

    V get();

    Property0Getter<V> getGetter();
}
