/*
 * Mutable box for a module; the component holder fills it when it is null.
 */
package app.di14;

public final class InsuranceModuleHolder {

    public InsuranceAppModule module;
}
