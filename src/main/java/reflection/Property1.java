package reflection;

import kotlin.jvm.functions.Function1;

/**
 * Property read through one receiver, callable as a one-argument function, with its value and
 * delegate looked up for a given receiver.
 */
public interface Property1<T, V> extends Function1<T, V>, PropertyDescriptor<V> {

    public interface Property1Getter<T, V> extends Function1<T, V>, PropertyDescriptor.PropertyAccessor<V> {
    }

    Object getDelegate(T receiver);

    V get(T receiver);

    Property1Getter<T, V> getGetter();
}
