/*
 * Supplies AuthMaintenanceViewModel instances through the raw javax.inject.Provider interface:
 * each get call asks both held providers for a value and passes them to a new view model, so get
 * never returns a cached instance.
 */
package app.login.welcomeback;

import javax.inject.Provider;
import authentication.AuthenticationMaintenanceProvider;
import app.session4.SessionStateListener;

public final class SessionViewModelFactory implements Provider {

    public final Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProvider;
    public final Provider<SessionStateListener> sessionStateListenerProvider;

    public SessionViewModelFactory(Provider<AuthenticationMaintenanceProvider> authenticationMaintenanceProvider, Provider<SessionStateListener> sessionStateListenerProvider) {
        this.authenticationMaintenanceProvider = authenticationMaintenanceProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
    }

    /**
     * Because the Provider type is raw, get returns Object and callers cast the result themselves.
     */
    @Override
    public final Object get() {
        // Create a new AuthMaintenanceViewModel using the providers
        AuthMaintenanceViewModel viewModel = new AuthMaintenanceViewModel(
                this.authenticationMaintenanceProvider.get(),
                this.sessionStateListenerProvider.get()
        );
        return viewModel;
    }
}
