/*
 * Binds a target object, a field and an expected type so that callers can read and write that
 * field by reflection. Any failure is rethrown as the unchecked FieldAccessException, with the
 * original exception as its cause.
 */
package extraction.bridge;

import java.lang.reflect.Field;

public class FieldAccessor {
    public final Object object;
    public final Field field;
    public final Class cls;

    public FieldAccessor(Object object, Field field, Class cls) {
        this.object = object;
        this.field = field;
        this.cls = cls;
    }

    public final Object getValue() {
        Object target = this.object;
        Field field = this.field;
        Class cls = this.cls;
        try {
            // Class.cast passes null through and throws ClassCastException for a value not of type
            // cls. Field.get throws IllegalAccessException for an inaccessible field. Both are
            // wrapped below.
            return cls.cast(field.get(target));
        } catch (Exception e) {
            throw new FieldAccessException(String.format("Failed to get value of field %s of type %s on object of type %s", field.getName(), target.getClass().getName(), cls.getName()), e);
        }
    }

    public final void setValue(Object value) {
        Object target = this.object;
        Field field = this.field;
        try {
            field.set(target, value);
        } catch (Exception e) {
            throw new FieldAccessException(String.format("Failed to set value of field %s of type %s on object of type %s", field.getName(), target.getClass().getName(), this.cls.getName()), e);
        }
    }
}
