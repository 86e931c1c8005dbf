/*
 * Groups transcoder entries under string keys, and the keys list keeps the order in which each key
 * was first seen. getOrCreateEntries registers a key and returns its list so that callers can add
 * to it. findRegisteredHandlers walks keys in that order to collect output types.
 */
package app.registry;

import androidx.annotation.NonNull;

import codec.Transcoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TranscoderRegistry {

    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<TranscoderEntry<?, ?>>> entriesByKey = new HashMap<>();

    @NonNull
    public synchronized List<TranscoderEntry<?, ?>> getOrCreateEntries(@NonNull String key) {
        // A key is listed only once, however often it is requested, so its position stays that of
        // its first request.
        if (!keys.contains(key)) {
            keys.add(key);
        }

        // The stored list itself is returned, so entries added by the caller become visible to
        // later lookups.
        List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }

        return entries;
    }

    /*
     * Collects, in key registration order, the distinct output types of entries that accept
     * resourceClass and produce a subtype of targetClass.
     */
    @NonNull
    public synchronized ArrayList<Class<?>> findRegisteredHandlers(@NonNull Class<?> resourceClass,
                                                                   @NonNull Class<?> targetClass) {
        final ArrayList<Class<?>> result = new ArrayList<>();

        // Example: key "a" maps String to Object and key "b" maps Object to String.
        // findRegisteredHandlers(String.class, Object.class) yields [Object, String], because both
        // entries accept String and both outputs are Objects.
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
            // Keys that have no list in the map are skipped.
            if (entries == null) {
                continue;
            }

            for (TranscoderEntry<?, ?> entry : entries) {
                if (entry.inputType.isAssignableFrom(resourceClass) &&
                        targetClass.isAssignableFrom(entry.outputType) &&
                        !result.contains(entry.outputType)) {
                    result.add(entry.outputType);
                }
            }
        }

        return result;
    }

    public static final class TranscoderEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final Transcoder<T, R> converter;

        public TranscoderEntry(@NonNull Class<T> inputType,
                               @NonNull Class<R> outputType,
                               Transcoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }

}
