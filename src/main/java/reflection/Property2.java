package reflection;

import kotlin.jvm.functions.Function2;

/**
 * Property with two receivers, callable as a two-argument function; its getGetter returns void.
 */
public interface Property2<D, E, V> extends Function2<D, E, V>, PropertyDescriptor<V> {
    void getGetter();
}
