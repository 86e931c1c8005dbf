/*
 * Builds a new CardArtProvider on each get() call, taking every dependency from its own
 * javax.inject.Provider at that moment rather than at construction.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import app.config.AppConfig;
import filestorage.FileSystemProvider;
import app.logging3.ErrorLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;
import app.prefs.PreferenceStore;
import app.util.settings.ValueSource;

/**
 * Factory for creating a new {@link CardArtProvider}.
 *
 */
public final class CardArtProviderFactory implements javax.inject.Provider {

    /**
     * The fields are generic but the constructor takes raw providers, so a provider of the wrong
     * type surfaces only as a ClassCastException when get() uses its value.
     */
    public final javax.inject.Provider<ValueSource> valueSourceProvider;
    public final javax.inject.Provider<FileSystemProvider> fileSystemProviderProvider;
    public final javax.inject.Provider<NetworkService> networkServiceProvider;
    public final javax.inject.Provider<PreferenceStore> preferencesProvider;
    public final javax.inject.Provider<ErrorLogger> loggerProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;

    public CardArtProviderFactory(final javax.inject.Provider valueSourceProvider,
                                  final javax.inject.Provider fileSystemProviderProvider,
                                  final javax.inject.Provider networkServiceProvider,
                                  final ProviderSwitchFactory preferencesProvider,
                                  final javax.inject.Provider loggerProvider,
                                  final javax.inject.Provider appConfigProvider) {
        this.valueSourceProvider = valueSourceProvider;
        this.fileSystemProviderProvider = fileSystemProviderProvider;
        this.networkServiceProvider = networkServiceProvider;
        // preferencesProvider arrives as a ProviderSwitchFactory and is cast to
        // javax.inject.Provider. The cast throws ClassCastException here if that object does not
        // implement the interface, and get() needs its value to be a PreferenceStore.
        this.preferencesProvider = (javax.inject.Provider) preferencesProvider;
        this.loggerProvider = loggerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public final Object get() {
        final ValueSource configuration = valueSourceProvider.get();
        final FileSystemProvider fileStore = fileSystemProviderProvider.get();
        final NetworkService networkClient = networkServiceProvider.get();
        final PreferenceStore preferences = preferencesProvider.get();
        final ErrorLogger logger = loggerProvider.get();
        final AppConfig deviceInfo = appConfigProvider.get();

        // The arguments follow CardArtProvider's constructor order, which puts the ValueSource
        // first and the AppConfig last.
        return new CardArtProvider(configuration, fileStore, networkClient, preferences, logger, deviceInfo);
    }
}
