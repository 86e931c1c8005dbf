/*
 * Creates a query of the AbstractBNZQuery subclass given by its Class. Argument is an immutable
 * type-value pair, and StabilityMarker an empty class carrying only a Compose stability
 * annotation.
 */
package app.network3;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;

public interface QueryFactory {
    <T extends AbstractBNZQuery<?>> T createQuery(Class<T> queryClass);

    /**
     * One constructor argument for a query: the declared parameter type and the value passed.
     */
    final class Argument {
        /**
         * Stored apart from the value's runtime class, so a null value or a subtype still states
         * the declared type.
         */
        private final Class<?> type;
        private final Object value;

        public Argument(Class<?> type, Object value) {
            this.type = type;
            this.value = value;
        }

        public Class<?> getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class StabilityMarker {
    }
}
