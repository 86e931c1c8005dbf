/*
 * Empty StableMarker subclass passed as the module to the injector's factories.
 */
package app.di.providers3;

import app.injection.StableMarker;

public final class AppProvidersModule extends StableMarker {


}
