/*
 * Keeps each value in a WeakReference stored under its key and registered with queue. Every
 * overridden operation first calls purge, which polls queue and removes entries whose value has
 * been collected. While queue is null, purge does nothing, so cleared entries stay until they are
 * removed and get returns null for them. size and the other inherited AbstractMap methods work off
 * entrySet, so they count only values that are still held.
 */
package nz.co.belretro.droidbanking.util;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A map that holds its values weakly: an entry goes once nothing else holds its value, so the
 * screens registered here are never kept alive by it. Cleared entries are dropped through queue.
 */
public final class UiHelper extends AbstractMap<Object, Object> {
    /**
     * May be null; references made while it is null are never queued, so purge can't drop them
     * later.
     */
    public ReferenceQueue<Object> queue;
    public Set<Object> keySetView;
    public Collection<Object> valuesView;
    public Set<Map.Entry<Object, Object>> entrySetView;

    private final HashMap<Object, ValueReference> map = new HashMap<>();

    private static final class ValueReference extends WeakReference<Object> {
        final Object key;

        ValueReference(Object key, Object value, ReferenceQueue<Object> queue) {
            super(value, queue);
            this.key = key;
        }
    }

    private void purge() {
        if (queue == null) {
            return;
        }
        for (Reference<?> ref = queue.poll(); ref != null; ref = queue.poll()) {
            ValueReference value = (ValueReference) ref;
            // The key may have been put again since this reference was made; only an entry that
            // still holds this very reference is removed, so a newer live value survives.
            if (map.get(value.key) == value) {
                map.remove(value.key);
            }
        }
    }

    @Override
    public synchronized Object put(Object key, Object value) {
        purge();
        // Returns the old value only if it has not been collected yet, so null can mean either no
        // entry or a cleared one.
        ValueReference old = map.put(key, new ValueReference(key, value, queue));
        return old == null ? null : old.get();
    }

    @Override
    public synchronized Object get(Object key) {
        purge();
        ValueReference value = map.get(key);
        return value == null ? null : value.get();
    }

    @Override
    public synchronized Object remove(Object key) {
        purge();
        ValueReference old = map.remove(key);
        return old == null ? null : old.get();
    }

    /** A snapshot of the values still held; an entry cleared since the last purge gives null. */
    @Override
    public synchronized Collection<Object> values() {
        purge();
        ArrayList<Object> values = new ArrayList<>(map.size());
        for (ValueReference value : map.values()) {
            values.add(value.get());
        }
        return values;
    }

    @Override
    public synchronized Set<Map.Entry<Object, Object>> entrySet() {
        purge();
        // Builds a copy of immutable entries without cleared values, so changes through the
        // returned set or its entries don't reach the map.
        Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>();
        for (Map.Entry<Object, ValueReference> entry : map.entrySet()) {
            Object value = entry.getValue().get();
            if (value != null) {
                entries.add(new SimpleImmutableEntry<>(entry.getKey(), value));
            }
        }
        return entries;
    }
}
