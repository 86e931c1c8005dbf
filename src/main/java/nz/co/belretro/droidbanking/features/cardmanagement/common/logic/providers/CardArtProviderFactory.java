package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import app.config.AppConfig;
import files.FileSystemProvider;
import app.logging3.ErrorLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.ProviderSwitchFactory;
import app.prefs.PreferenceStore;
import app.util.settings.ValueSource;

/**
 * Factory for creating a new {@link CardArtProvider}.
 *
 */
public final class CardArtProviderFactory implements fc.a_2 {

    /**
     * These providers are resolved on every get(), so each call builds a new CardArtProvider from
     * whatever instances they return at that moment.
     */
    public final fc.a_2<ValueSource> configProvider;
    public final fc.a_2<FileSystemProvider> fileStoreProvider;
    public final fc.a_2<NetworkService> networkClientProvider;
    public final fc.a_2<PreferenceStore> preferencesProvider;
    public final fc.a_2<ErrorLogger> loggerProvider;
    public final fc.a_2<AppConfig> deviceInfoProvider;

    /**
     * Arguments come in the same order as the CardArtProvider constructor: configuration, file
     * store, network client, preferences, logger, device info.
     */
    public CardArtProviderFactory(final fc.a_2 configProvider,
                                  final fc.a_2 fileStoreProvider,
                                  final fc.a_2 networkClientProvider,
                                  final ProviderSwitchFactory preferencesProvider,
                                  final fc.a_2 loggerProvider,
                                  final fc.a_2 deviceInfoProvider) {
        this.configProvider = configProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.networkClientProvider = networkClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public final Object get() {
        final ValueSource configuration = configProvider.get();
        final FileSystemProvider fileStore = fileStoreProvider.get();
        final NetworkService networkClient = networkClientProvider.get();
        final PreferenceStore preferences = preferencesProvider.get();
        final ErrorLogger logger = loggerProvider.get();
        final AppConfig deviceInfo = deviceInfoProvider.get();

        // configuration is passed as the cacheControl argument. It is stored there as
        // configuration and compared with image widths in applyCardArt.
        return new CardArtProvider(configuration, fileStore, networkClient, preferences, logger, deviceInfo);
    }
}
