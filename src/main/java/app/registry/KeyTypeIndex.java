/*
 * Maps each TypeKey to a list of classes and keeps one atomically replaceable TypeKey.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import key.TypeKey;

public final class KeyTypeIndex {

    public final ArrayMap<TypeKey, List<Class<?>>> typesByKey = new ArrayMap<>();
    public final AtomicReference<TypeKey> lastKey = new AtomicReference<>();

}
