/*
 * Holds one Gson instance with default settings, shared by every caller through the static field.
 */
package util.json;

import com.google.gson.Gson;

public abstract class JsonUtils {
    public static final Gson gson = new Gson();
}
