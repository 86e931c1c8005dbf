/*
 * Supplies one of several app objects chosen by providerIndex. Indices 0 to 9 take the value from
 * the single upstream provider and cast it to a fixed concrete type. Index 4 instead builds a new
 * FileCache and gives it the upstream value as its context. Any other index treats module as a
 * StableMarker and the upstream value as an Application, and returns that application's context.
 * The create helper always picks index 10, so it only reaches that last branch.
 */
package app.injection

import android.app.Application
import android.content.Context
import atomic.AtomicSdkFacade
import app.brametec.logic.BrameTecProviderImpl
import app.melvavo.EntrustMelvaVoWrapper as EntrustSdkEncryptionDecryptionInitFeatureWrapper
import app.filecache.FileCache
import app.integrity.GuardedIntegrityProvider as GuardedIntegrityProviderImpl
import javax.inject.Provider
import app.documents2.LoansAnnualSummariesRepository as LoansAnnualSummariesRepositoryImpl
import pushnotifications.NotificationSubscriptionProvider as NotificationSubscriptionProviderImpl
import app.payments.delete.PaymentListMapper as PaymentListMapperImpl
import sections.SectionLoader
import app.encryptedprefs.EncryptedPreferenceStore as SecureStorageProviderImpl

/**
 * The final cast to T cannot be checked at run time because T is erased, so a wrong type only
 * fails where the caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
class AppProviderFactory<T>(
    // An AppModule, or an ApplicationModule for the application context
    val module: Any,
    val upstreamProvider: Provider<*>,
    val providerIndex: Int
) : Provider<T> {
    /**
     * Nothing is cached here: each call asks upstreamProvider again.
     */
    override fun get(): T {
        return when (providerIndex) {
            0 -> upstreamProvider.get() as GuardedIntegrityProviderImpl
            1 -> upstreamProvider.get() as BrameTecProviderImpl
            2 -> upstreamProvider.get() as EntrustSdkEncryptionDecryptionInitFeatureWrapper
            3 -> upstreamProvider.get() as LoansAnnualSummariesRepositoryImpl
            // Each call makes a separate FileCache, and its context is set after construction from
            // the upstream value.
            4 -> FileCache().apply {
                this.context = upstreamProvider.get() as Context
            }
            5 -> upstreamProvider.get() as SecureStorageProviderImpl
            6 -> upstreamProvider.get() as PaymentListMapperImpl
            7 -> upstreamProvider.get() as NotificationSubscriptionProviderImpl
            8 -> upstreamProvider.get() as SectionLoader
            9 -> upstreamProvider.get() as AtomicSdkFacade
            else -> provideApplicationContext(module as StableMarker, upstreamProvider.get() as Application)
        } as T
    }

    companion object {
        @JvmStatic
        fun <T> create(
            module: StableMarker,
            upstreamProvider: Provider<*>
        ): AppProviderFactory<T> {
            // Index 10 is outside 0 to 9, so get() always takes the else branch and returns the
            // application context.
            return AppProviderFactory(
                module,
                upstreamProvider,
                providerIndex = 10
            )
        }

        /**
         * Only application is read; the result is its application-wide context, not the
         * Application itself.
         */
        @JvmStatic
        fun provideApplicationContext(module: StableMarker, application: Application): Context {
            return application.applicationContext
        }
    }
}
