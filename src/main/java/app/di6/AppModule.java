package app.di6;

import app.injection.ApplicationModule;

/**
 * ApplicationModule subtype that PayeeComponent receives and hands to its factories.
 */
public final class AppModule extends ApplicationModule {}
