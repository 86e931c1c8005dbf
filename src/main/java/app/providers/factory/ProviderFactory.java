/*
 * Builds one of two objects on every get(), chosen by the kind fixed at construction: kind 0 gives
 * a DarkThemeManager, any other value an OkHttpClientProviderImpl. Both constructors take four
 * dependencies from the same four providers in the same order, so each provider must yield the
 * type the chosen branch casts it to.
 */
package app.providers.factory;

import android.content.Context;

import app.context.FlagProvider;
import app.feature.FeatureFlags;
import app.launchdarkly.LaunchDarklyProvider;
import app.network3.HttpClientConfigurer;
import app.network3.InterceptorProvider;
import app.prefs.PreferenceStore;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.OkHttpClientProviderImpl;
import settings.SettingsSource;

public final class ProviderFactory implements Provider {
  public final Provider primaryProvider;

  public final Provider secondaryProvider;

  public final Provider tertiaryProvider;

  public final Provider quaternaryProvider;

  /**
   * Only 0 is matched; 1, -1 or any other value takes the default branch.
   */
  public final int kind;

  public ProviderFactory(Provider primaryProvider, Provider secondaryProvider, Provider tertiaryProvider,
      Provider quaternaryProvider, int kind) {
    this.kind = kind;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
    this.quaternaryProvider = quaternaryProvider;
  }

  @Override
  public Object get() {
    // kind selects which of the two objects this factory builds
    switch (kind) {
      case 0:
        // Every call queries all four providers afresh; a provider of the wrong type fails here
        // with ClassCastException.
        DarkThemeManager darkThemeManager = new DarkThemeManager((Context) primaryProvider.get(), (LaunchDarklyProvider) secondaryProvider.get(), (FeatureFlags) tertiaryProvider.get(), (PreferenceStore) quaternaryProvider.get());
        return darkThemeManager;
      default:
        // With kind 1, primaryProvider must supply a FlagProvider rather than the Context it
        // supplies for kind 0.
        OkHttpClientProviderImpl logger = new OkHttpClientProviderImpl((FlagProvider) primaryProvider.get(), (SettingsSource) secondaryProvider.get(), (HttpClientConfigurer) tertiaryProvider.get(), (InterceptorProvider) quaternaryProvider.get());
        return logger;
    }
  }
}
