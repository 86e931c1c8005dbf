/*
 * One factory class serving three unrelated bindings, chosen by id. Both providers are raw, and
 * each result is cast to the type the chosen constructor expects. So the pair passed in must match
 * the id, or get() throws ClassCastException.
 */
package app.brametec.logic;

import android.content.Context;

import app.android.AndroidFacade;
import app.logging3.ErrorLogger;
import app.fenleto.navmenu.InternationalPaymentNavMenuItemProvider;
import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionsApi;
import pushnotifications.NotificationSubscriptionProvider;

import javax.inject.Provider;

public final class ChromeTabsProviderFactory implements Provider {
   // Selects which of the shared bindings get() builds
   public final int id;
   public final Provider contextProvider;
   public final Provider dependencyProvider;

   public ChromeTabsProviderFactory(Provider contextProvider, Provider dependencyProvider, int id) {
      this.id = id;
      this.contextProvider = contextProvider;
      this.dependencyProvider = dependencyProvider;
   }

   @Override
   public final Object get() {
      switch(this.id) {
      case 0:
         // Id 0 reads the two providers as a Context and an ErrorLogger.
         return new BrameTecProviderImpl((Context)this.contextProvider.get(), (ErrorLogger)this.dependencyProvider.get());
      case 1:
         // Id 1 reads the same two providers as a SubscriptionsApi and a SubscriptionCache.
         return new NotificationSubscriptionProvider((SubscriptionsApi)this.contextProvider.get(), (SubscriptionCache)this.dependencyProvider.get());
      default:
         // Every id other than 0 and 1 lands here, negatives included.
         return new InternationalPaymentNavMenuItemProvider((Context)this.contextProvider.get(), (AndroidFacade)this.dependencyProvider.get());
      }
   }
}
