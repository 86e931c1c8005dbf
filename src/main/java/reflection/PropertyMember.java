package reflection;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Property with no receiver that can also be written; its setter takes only the new value and
 * returns Unit.
 */
public interface PropertyMember<V> extends Property0<V>, PropertyDescriptor<V> {

    public interface PropertySetter<V> extends SimpleFunction<V>, Function1<V, Unit> {
    }

    PropertySetter<V> getSetter();
}
