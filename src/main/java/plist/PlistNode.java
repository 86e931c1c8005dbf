package plist;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * A dictionary of a property list the bank's server answers with (/app/xml queries and the log-in
 * flow). Values are String, Integer, Double, Boolean, Vector (array) or PlistNode (dict).
 */
public class PlistNode {
    public final Map<String, Object> values = new LinkedHashMap<>();
    /** The keys of this dictionary. */
    public final Set<String> contents = values.keySet();

    @Nullable
    public Object get(String key) {
        return values.get(key);
    }

    public Set<String> getKeys() {
        return contents;
    }

    @Nullable
    public String getString(String key) {
        Object value = values.get(key);
        return value == null || value instanceof PlistNode || value instanceof Vector ? null : String.valueOf(value);
    }

    /** The integer under key, or -1 when there is none. */
    public int getInt(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? -1 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The number under key, or null when there is none or it isn't a number. */
    @Nullable
    public Double getDouble(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? null : Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Vector<Object> getArray(String key) {
        Object value = values.get(key);
        return value instanceof Vector ? (Vector<Object>) value : null;
    }

    @Nullable
    public Vector<Object> getVector(String key) {
        return getArray(key);
    }

    @Nullable
    public PlistNode getDict(String key) {
        Object value = values.get(key);
        return value instanceof PlistNode ? (PlistNode) value : null;
    }

    @Nullable
    public PlistNode getChild(String key) {
        return getDict(key);
    }

    @Nullable
    public PlistNode getNode(String key) {
        return getDict(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
