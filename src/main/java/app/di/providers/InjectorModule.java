/*
 * A module object with no members of its own, passed to the injector's factories.
 */
package app.di.providers;

import app.injection.StableMarker;

public final class InjectorModule extends StableMarker {
    public InjectorModule() {
    }
}
