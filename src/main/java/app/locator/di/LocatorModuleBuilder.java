/*
 * Holds an optional module, and ComponentHolder creates one whenever this field is null.
 */
package app.locator.di;

public final class LocatorModuleBuilder {
    public LocatorModule module;
}
