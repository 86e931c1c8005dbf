package app.di6;

import app.injection.StableMarker;

/**
 * Module marker (StableMarker) that PayeeComponent receives and hands to its factories.
 */
public final class AppModule extends StableMarker {}
