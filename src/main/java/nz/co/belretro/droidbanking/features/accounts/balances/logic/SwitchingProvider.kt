/*
 * Builds a new object on each get() call, chosen by id: 0 gives an AccountsHostViewModel, 1 a
 * FingerprintAuthenticator, 2 a NavigationViewModel, and any other id an EncryptedPreferenceStore.
 * Dependencies are read from the held providers at call time, so repeated calls never share an
 * instance. The first constructor takes the id and three providers, whose order must match the
 * casts in get(). The second constructor fixes id 3 and keeps the module in third.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic

import android.app.Application
import android.content.Context
import app.encryptedprefs.EncryptedPreferenceStore
import javax.inject.Provider
import app.auth.fingerprint.FingerprintAuthenticator
import app.injection.AppModule
import java.security.KeyStore
import app.logging3.ErrorLogger
import app.navigation2.NavigationActions
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import app.android.AndroidFacade
import app.prefs.PreferenceStore
import app.session4.SessionStateListener
import events.NavigationViewModel

/** Builds one of several dependencies, selected by [id]. */
class SwitchingProvider : Provider<Any> {
    val id: Int
    val first: Provider<*>
    val second: Provider<*>
    /**
     * For ids 0 to 2 this holds a provider and is cast back to Provider in get(). The module
     * constructor stores the AppModule here instead.
     */
    val third: Any

    /**
     * A wrong provider order or type for the given id fails with ClassCastException later in
     * get(), not here.
     */
    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, id: Int) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(module: AppModule, first: Provider<*>, second: Provider<*>) {
        id = 3
        third = module
        this.first = first
        this.second = second
    }

    override fun get(): Any {
        when (id) {
            0 -> {
                val application = first.get() as Application
                val personalEventBusProvider = second.get() as SessionStateListener
                val accountBalancesProvider = (third as Provider<*>).get() as IAccountBalancesProvider
                return AccountsHostViewModel(application, personalEventBusProvider, accountBalancesProvider)
            }
            1 -> {
                val context = first.get() as Context
                val errorLogger = second.get() as ErrorLogger
                val preferences = (third as Provider<*>).get() as PreferenceStore
                return FingerprintAuthenticator(context, errorLogger, preferences)
            }
            2 -> {
                val application = first.get() as Application
                val navigationActions = second.get() as NavigationActions
                val androidFacade = (third as Provider<*>).get() as AndroidFacade
                return NavigationViewModel(application, navigationActions, androidFacade)
            }
            else -> {
                val context = first.get() as Context
                val crashlyticsProvider = second.get() as ErrorLogger
                val store = EncryptedPreferenceStore()
                try {
                    store.initialize(context)
                } catch (e: Exception) {
                    // The master key could not be used: drop it and the stored preferences, then start again
                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        // The Android key store must be loaded, here with no parameter, before
                        // deleteEntry can be called on it.
                        keyStore.load(null)
                        keyStore.deleteEntry("_androidx_security_master_key_")
                        // The key and the preferences file are removed together, since data
                        // written under the old key could not be read with a newly created one.
                        context.deleteSharedPreferences("EncryptedPreferences")
                        crashlyticsProvider.logError(e)
                        store.initialize(context)
                    } catch (retryException: Exception) {
                        // If the second attempt also fails, only this error is logged and the
                        // store is still returned.
                        crashlyticsProvider.logError(retryException)
                    }
                }
                return store
            }
        }
    }
}
