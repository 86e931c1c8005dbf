/*
 * Carries the AppModule that ComponentHolder passes into a new PayeeComponent.
 */
package app.di6;

public final class ComponentBuilder {
    public AppModule module;
}
