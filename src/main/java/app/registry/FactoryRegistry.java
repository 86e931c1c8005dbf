/*
 * Holds an ordered, mutable list of entries. Each entry pairs a class with a Factory typed to that
 * class, and both values are fixed at construction.
 */
package app.registry;

import androidx.annotation.NonNull;

import codec.Factory;

import java.util.ArrayList;

public final class FactoryRegistry {

    public final ArrayList<FactoryEntry<?>> entries = new ArrayList<>();

    public static final class FactoryEntry<T> {
        public final Class<T> type;
        public final Factory<T> factory;

        public FactoryEntry(@NonNull Class<T> type,
                            @NonNull Factory<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }

}
