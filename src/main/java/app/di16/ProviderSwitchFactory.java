/*
 * Provider whose get() builds a new object on each call from one wrapped provider, with switchId
 * choosing the type. 0 wraps a Map in BundleUtil, 1 wraps an ErrorLogger in RemoteConfigProvider,
 * and any other id wraps a FlagStringProvider in AuthorizationHeaderInterceptor.
 */
package app.di16;

import java.util.Map;

import app.logging3.ErrorLogger;
import app.network3.FlagStringProvider;
import app.remoteconfig.RemoteConfigProvider;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AuthorizationHeaderInterceptor;

@SuppressWarnings("ALL")
public final class ProviderSwitchFactory implements Provider {
    public final Provider provider;
    public final int switchId;

    public ProviderSwitchFactory(Provider provider, int switchId) {
        this.switchId = switchId;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Provider provider = this.provider;
        switch (this.switchId) {
            case 0:
                return new BundleUtil((Map) provider.get());
            case 1:
                return new RemoteConfigProvider((ErrorLogger) provider.get());
            // Any id other than 0 or 1, negatives included, lands here. The wrapped provider must
            // then yield a FlagStringProvider or the cast throws ClassCastException.
            default:
                return new AuthorizationHeaderInterceptor((FlagStringProvider) provider.get());
        }
    }
}
