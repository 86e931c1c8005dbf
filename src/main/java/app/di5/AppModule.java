/*
 * Concrete ApplicationModule that ComponentHolder passes to AppComponentImpl.
 */
package app.di5;

import app.injection.ApplicationModule;

public final class AppModule extends ApplicationModule {
}
