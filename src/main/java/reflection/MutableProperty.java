package reflection;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Property read through one receiver that can also be written; its setter takes the receiver and
 * the new value and returns Unit.
 */
public interface MutableProperty<T, V> extends Property1<T, V>, PropertyDescriptor<V> {

    public interface MutablePropertySetter<T, V> extends SimpleFunction<V>, Function2<T, V, Unit> {
    }

    MutablePropertySetter<T, V> getSetter();
}
