package app.changepassword2;

import app.android.AndroidFacade;
import app.crypto2.StringCodec;
import app.session2.SessionStore;
import accounts3.AccountRepository;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.login.changepassword.providers.ChangePasswordProvider;

/**
 * Every get() builds a new ChangePasswordProvider, fetching each dependency from its provider at
 * that moment; nothing is cached.
 */
public final class ChangePasswordProviderFactory implements Provider {
  public final Provider<StringCodec> authProvider;

  public final Provider<SessionStore> accountProvider;

  public final Provider<AccountRepository> tokenProvider;

  public final Provider<ChangePasswordApi> storeProvider;

  public final Provider<AndroidFacade> configProvider;

  public ChangePasswordProviderFactory(Provider<StringCodec> authProvider,
      Provider<SessionStore> accountProvider, Provider<AccountRepository> tokenProvider,
      Provider<ChangePasswordApi> storeProvider, Provider<AndroidFacade> configProvider) {
    this.authProvider = authProvider;
    this.accountProvider = accountProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Arguments go in constructor order: codec, session store, repository, API, then Android
    // facade.
    return new ChangePasswordProvider(authProvider.get(), accountProvider.get(), tokenProvider.get(), storeProvider.get(), configProvider.get());
  }
}
