/*
 * Builds one of two presenter types on each get() call, chosen by providerType, and passes the
 * values of the four injected providers by position.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import android.content.Context;

import accounts3.AccountRepository;
import app.images2.ImageLoader;
import app.logging3.ErrorLogger;
import app.media.CellImageProvider;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.util.ScaleConverter;
import app.util.status.StatusSource;

public final class ProviderFactory implements javax.inject.Provider {

    public final javax.inject.Provider firstDependency;
    public final javax.inject.Provider secondDependency;
    public final javax.inject.Provider thirdDependency;
    public final javax.inject.Provider fourthDependency;
    /**
     * 0 selects CardManagementProvider; every other value selects CellImageProvider.
     */
    public final int providerType;

    public ProviderFactory(javax.inject.Provider firstDependency, javax.inject.Provider secondDependency, javax.inject.Provider thirdDependency, javax.inject.Provider fourthDependency, int providerType) {
        this.providerType = providerType;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }

    @Override
    public final Object get() {
        switch(providerType){
            case 0:
                // The providers must yield Context, AccountRepository, NetworkService and
                // ErrorLogger in that order, or the casts throw ClassCastException.
                return new CardManagementProvider((Context) firstDependency.get(), (AccountRepository) secondDependency.get(), (NetworkService) thirdDependency.get(), (ErrorLogger) fourthDependency.get());
            default:
                // In this branch the same slots must yield ImageLoader, StatusSource,
                // ScaleConverter and Context, so Context moves from first to fourth.
                return new CellImageProvider((ImageLoader) firstDependency.get(), (StatusSource) secondDependency.get(), (ScaleConverter) thirdDependency.get(), (Context) fourthDependency.get());
        }
    }
}
