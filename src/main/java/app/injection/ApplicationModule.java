package app.injection;

/**
 * The base of the application-wide module (app.di5.AppModule) that the app's module-built providers take, like the
 * other modules based on StableMarker.
 */
public class ApplicationModule extends StableMarker {
}
