package app.accounts.sync;

import android.content.Context;

import app.logging3.MessageLogger;
import app.network3.NetworkService;
import javax.inject.Provider;

/**
 * Factory for creating instances of {@link AccountListFetcher}.
 * <p>
 * It obtains a {@link MessageLogger}, a {@link Context} and a {@link NetworkService} from their
 * providers and passes them to a new {@link AccountListFetcher}.
 */
@SuppressWarnings("ALL")
public final class AccountRepositoryFactory implements Provider {

    /**
     * Creates an instance of {@link AccountListFetcher} from the provided dependencies.
     *
     * @return A new {@link AccountListFetcher}.
     */
    @Override public final Object get() {
        // Each call asks all three providers in this order and returns a new AccountListFetcher;
        // nothing is cached here.
        MessageLogger logger = this.messageLoggerProvider.get();
        Context context = this.contextProvider.get();
        NetworkService service = this.serviceProvider.get();
        return new AccountListFetcher(logger, context, service);
    }

    /**
     * Supplies the MessageLogger passed first to AccountListFetcher.
     */
    public final Provider<MessageLogger> messageLoggerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<NetworkService> serviceProvider;

    /**
     * Constructs an instance of {@link AccountRepositoryFactory} with the provided dependencies.
     *
     * @param messageLoggerProvider A provider that supplies an instance of {@link MessageLogger}.
     * @param contextProvider A provider that supplies an instance of {@link Context}.
     * @param serviceProvider A provider that supplies an instance of {@link NetworkService}.
     */
    public AccountRepositoryFactory(Provider<MessageLogger> messageLoggerProvider,
                                    Provider<Context> contextProvider,
                                    Provider<NetworkService> serviceProvider)
    {
        // Providers are stored, not called, so dependencies are resolved on each get().
        this.messageLoggerProvider = messageLoggerProvider;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }
}
