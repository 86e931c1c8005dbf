package app.providers.factory;

import android.content.Context;

import app.context.FlagProvider;
import app.feature.FeatureFlags;
import app.flags.LaunchDarklyProvider;
import app.network3.HttpClientConfigurer;
import app.network3.InterceptorProvider;
import app.prefs.PreferenceStore;
import fc.a_2;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.OkHttpClientProviderImpl;
import settings.SettingsSource;

/**
 * Builds one of two objects, chosen by kind, and constructs a new instance on every get() call.
 */
public final class ProviderFactory implements a_2 {
  public final a_2 primaryProvider;

  public final a_2 secondaryProvider;

  public final a_2 tertiaryProvider;

  public final a_2 quaternaryProvider;

  /**
   * 0 builds a DarkThemeManager; any other value, including negatives, falls to the default branch
   * and builds an OkHttpClientProviderImpl.
   */
  public final int kind;

  public ProviderFactory(a_2 primaryProvider, a_2 secondaryProvider, a_2 tertiaryProvider,
      a_2 quaternaryProvider, int kind) {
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
        // Providers are cast by position, so their order must match the constructor; a mismatch
        // compiles and fails only at get() with ClassCastException.
        DarkThemeManager darkThemeManager = new DarkThemeManager((Context) primaryProvider.get(), (LaunchDarklyProvider) secondaryProvider.get(), (FeatureFlags) tertiaryProvider.get(), (PreferenceStore) quaternaryProvider.get());
        return darkThemeManager;
      default:
        OkHttpClientProviderImpl logger = new OkHttpClientProviderImpl((FlagProvider) primaryProvider.get(), (SettingsSource) secondaryProvider.get(), (HttpClientConfigurer) tertiaryProvider.get(), (InterceptorProvider) quaternaryProvider.get());
        return logger;
    }
  }
}
