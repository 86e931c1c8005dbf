/*
 * A Provider whose get() builds a new TokenStore on every call, so callers never share an
 * instance.
 */
package app.di;

import app.session.TokenStore;

import javax.inject.Provider;

public final class LoginFlowProvider implements Provider {

    public final LoginComponent component;

    public LoginFlowProvider(LoginComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new TokenStore();
    }
}
