/*
 * A Provider whose get() returns a new PasswordRules on each call, typed as Object because
 * Provider is raw, so callers must cast.
 */
package app.di;

import app.session.PasswordRules;

import javax.inject.Provider;

public final class LoginRepositoryProvider implements Provider {

    public final LoginComponent component;

    public LoginRepositoryProvider(LoginComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new PasswordRules();
    }
}
