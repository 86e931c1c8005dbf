/*
 * Single-method contract that produces an object for a reflective Type.
 */
package nz.co.belretro.droidbanking.util;

import java.lang.reflect.Type;

public interface Deserializer {
    Object deserialize(Type data);
}
