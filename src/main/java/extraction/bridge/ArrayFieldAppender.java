/*
 * Replaces an array-typed field on a target object with a larger array that holds the old elements
 * plus new ones. The field is read and written through the inherited FieldAccessor methods. A null
 * field counts as empty, and the old array is never modified.
 */
package extraction.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ArrayFieldAppender extends FieldAccessor {

    public ArrayFieldAppender(Object object, Field field, Class cls) {
        super(object, field, cls);
    }

    public final void appendList(List list) {
        Object[] value = (Object[]) getValue();
        int length = value == null ? 0 : value.length;
        // The element type comes from the field's declared array type. For example, a two-element
        // String[] field plus a three-element list yields a new String[5].
        Object[] result = (Object[]) Array.newInstance(this.field.getType().getComponentType(), list.size() + length);
        if (value != null) {
            System.arraycopy(value, 0, result, 0, value.length);
        }
        Iterator it = list.iterator();
        int i = length;
        while (it.hasNext()) {
            Object next = it.next();
            result[i] = next;
            i++;
        }
        setValue(result);
    }

    // The new elements are placed before the existing ones.
    public final void appendCollection(Collection collection) {
        Object[] value = (Object[]) getValue();
        int i = 0;
        int length = value == null ? 0 : value.length;
        Object[] result = (Object[]) Array.newInstance(this.field.getType().getComponentType(), collection.size() + length);
        if (value != null) {
            // Old elements shift right by the collection size, so old [a, b] with new [x] gives
            // [x, a, b].
            System.arraycopy(value, 0, result, collection.size(), value.length);
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            result[i] = next;
            i++;
        }
        setValue(result);
    }
}
