/*
 * Returns one of six values chosen by providerIndex, each taken from the single upstream provider
 * and cast to a fixed type. Any index other than 0 to 4 falls to the SessionManager cast. A value
 * of the wrong type throws ClassCastException inside get(). module is not read.
 */
package app.injection

import app.context.ContextProvider
import app.notifications.AuthenticationNotificationCanceller as AuthenticationNotificationCancellerImpl
import app.coroutines3.DefaultDispatcherProvider as CoroutineDispatcherProviderImpl
import javax.inject.Provider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider as CardManagementProviderImpl
import app.paymentrequests.PaymentRequestsProvider as PaymentRequestsProviderImpl
import app.accounts.viewmodel2.SessionManager as SessionManagerImpl

class CoreProviderFactory
  constructor(
    val module: AppModule,
    val upstreamProvider: Provider<*>,
    val providerIndex: Int,
  ) :
  Provider<Any> {
    // The branches differ in type, so the inferred return type is Any. Each call goes back to
    // upstreamProvider.
    override fun get() =
      when (providerIndex) {
        0 -> upstreamProvider.get() as ContextProvider
        1 -> upstreamProvider.get() as CardManagementProviderImpl
        2 -> upstreamProvider.get() as CoroutineDispatcherProviderImpl
        3 -> upstreamProvider.get() as AuthenticationNotificationCancellerImpl
        4 -> upstreamProvider.get() as PaymentRequestsProviderImpl
        else -> upstreamProvider.get() as SessionManagerImpl
      }
  }
