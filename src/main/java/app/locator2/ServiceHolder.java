/*
 * Holds one ServiceLocator, created when the class loads and shared through a static field.
 */
package app.locator2;

public final class ServiceHolder {
    public static final ServiceLocator instance = new ServiceLocator();
}
