/*
 * Dependency injection factory that builds a new ChangePasswordProvider on each get() call from
 * five injected providers. The constructor only stores the providers; each dependency is resolved
 * from its provider at get() time, so nothing is fetched until the first request.
 */
package app.changepassword2;

import app.android.AndroidFacade;
import app.crypto2.StringCodec;
import app.session2.SessionStore;
import accounts3.AccountRepository;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.login.changepassword.providers.ChangePasswordProvider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast.
 */
public final class ChangePasswordProviderFactory implements Provider {
  public final Provider<StringCodec> stringCodecProvider;

  public final Provider<SessionStore> sessionStoreProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<ChangePasswordApi> changePasswordApiProvider;

  public final Provider<AndroidFacade> androidFacadeProvider;

  public ChangePasswordProviderFactory(Provider<StringCodec> stringCodecProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<ChangePasswordApi> changePasswordApiProvider, Provider<AndroidFacade> androidFacadeProvider) {
    this.stringCodecProvider = stringCodecProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.changePasswordApiProvider = changePasswordApiProvider;
    this.androidFacadeProvider = androidFacadeProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the ChangePasswordProvider constructor: codec, session store,
    // account repository, API, Android facade.
    return new ChangePasswordProvider(stringCodecProvider.get(), sessionStoreProvider.get(), accountRepositoryProvider.get(), changePasswordApiProvider.get(), androidFacadeProvider.get());
  }
}
