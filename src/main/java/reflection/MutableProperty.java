package reflection;

import app.functions.Function2;
import core.Unit;

public interface MutableProperty<T, V> extends Property1<T, V>, PropertyDescriptor<V> {

    /**
     * The setter takes the receiver, then the value, and returns Unit.
     */
    public interface MutablePropertySetter<T, V> extends SimpleFunction<V>, Function2<T, V, Unit> {
    }

    MutablePropertySetter<T, V> getSetter();
}
