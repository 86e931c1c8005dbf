/*
 * Three singleton destination values for a location-permission outcome. Each subclass has a
 * private constructor and exposes one INSTANCE, so callers compare values by identity or by
 * instanceof.
 */
package app.nav;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class LocationPermissionResult {

    @StabilityInferred(parameters = 0)
    public static final class FirstDestination extends LocationPermissionResult {
        /**
         * The only instance of this subclass, created when the class is first loaded.
         */
        public static final FirstDestination INSTANCE = new FirstDestination();

        private FirstDestination() {
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class SecondDestination extends LocationPermissionResult {
        public static final SecondDestination INSTANCE = new SecondDestination();

        private SecondDestination() {
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class ThirdDestination extends LocationPermissionResult {
        public static final ThirdDestination INSTANCE = new ThirdDestination();

        private ThirdDestination() {
        }
    }
}
