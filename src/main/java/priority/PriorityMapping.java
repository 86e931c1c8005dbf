/*
 * A two-way lookup between three Priority values and the integers 0, 1 and 2, filled once in a
 * static block. The HashMap is written by hand and the SparseArray is derived from it, so a new
 * pair added to valueByPriority alone keeps both directions in step.
 */
package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Maps {@link Priority} values to integers and back.
 */

public final class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap<>();

        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap key order is unspecified, but SparseArray.append still places keys correctly
        // when they arrive out of order.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Returns the integer representation for the given {@code priority}.
     */

    public static int toValue(@NonNull Priority priority) {
        Integer value = valueByPriority.get(priority);

        // Also reached for a null priority, since HashMap.get(null) finds no entry here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    /**
     * Returns the {@link Priority} for the integer representation {@code value}.
     */

    @NonNull
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);

        // SparseArray.get returns null for unmapped keys, so fromValue(2) gives HIGHEST while
        // fromValue(3) throws.
        if (priority == null) {
            throw new IllegalArgumentException(android.support.v4.media.a_2.d("Unknown Priority for value ", value));
        } else {
            return priority;
        }
    }
}
