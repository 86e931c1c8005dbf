/*
 * Mutable box for an AccountsModule, filled in by AccountsInjectorHolder before the injector is
 * built.
 */
package app.accounts.di;

public final class ModuleHolder {
    public AccountsModule module;
}
