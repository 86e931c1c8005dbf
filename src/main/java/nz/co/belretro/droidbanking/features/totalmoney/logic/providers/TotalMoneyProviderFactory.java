/*
 * Builds one of three objects from two injected providers, chosen by the kind fixed at
 * construction. Each get call asks both providers afresh and constructs a new instance, so nothing
 * is cached here.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import app.coroutines3.DispatcherProvider;
import app.text3.DeviceDisplayNameProvider;
import app.feature.FeatureFlags;
import javax.inject.Provider;
import app.logging3.ErrorLogger;
import app.network3.CookieStorage;
import app.totalmoney.TotalMoneyView;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.SessionCookieInterceptor;
import nz.co.belretro.droidbanking.util.Deserializer;

public final class TotalMoneyProviderFactory implements Provider
{
   public final Provider firstDependency;
   public final Provider secondDependency;
   /**
    * 0 builds a TotalMoneyFetcher, 1 a SessionCookieInterceptor, and any other value a
    * DeviceDisplayNameProvider.
    */
   public final int kind;

   public TotalMoneyProviderFactory(Provider firstDependency, Provider secondDependency, int kind)
   {
      this.kind = kind;
      this.firstDependency = firstDependency;
      this.secondDependency = secondDependency;
   }

   @Override
   public final Object get()
   {
      // kind selects which object is built from the two dependencies
      Object instance;
      switch (kind)
      {
         case 0:
            // The casts assume the providers were paired with the kind; e.g. kind 0 needs a
            // TotalMoneyView first and a DispatcherProvider second, or a ClassCastException is
            // thrown.
            TotalMoneyView totalMoneyView = (TotalMoneyView) firstDependency.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) secondDependency.get();
            instance = new TotalMoneyFetcher(totalMoneyView, dispatcherProvider);
            break;
         case 1:
            CookieStorage cookieStorage = (CookieStorage) firstDependency.get();
            ErrorLogger errorLogger = (ErrorLogger) secondDependency.get();
            instance = new SessionCookieInterceptor(cookieStorage, errorLogger);
            break;
         // default also covers negative and unexpected values, not just 2.
         default:
            Deserializer deserializer = (Deserializer) firstDependency.get();
            FeatureFlags featureFlags = (FeatureFlags) secondDependency.get();
            instance = new DeviceDisplayNameProvider(deserializer, featureFlags);
      }

      return instance;
   }
}
