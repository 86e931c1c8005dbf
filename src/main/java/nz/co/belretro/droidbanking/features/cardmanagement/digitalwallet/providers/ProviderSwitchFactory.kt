/*
 * Serves as a Provider whose get builds one of three objects, chosen by caseId, from the
 * dependencies it holds. Case 0 builds a DigitalWalletProvider, case 1 builds an
 * AccessTokenManager, and any other value builds a SharedPreferencesStore from the first two
 * dependencies. Each get call creates a new instance.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import accounts3.AccountRepository
import android.content.Context
import app.config.AppConfig as AppConfigurationProvider
import javax.inject.Provider
import app.injection.AppModule
import app.logging3.ErrorLogger
import app.network3.NetworkListener
import app.network3.NetworkService
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenManager
import app.encryptedprefs.SharedPreferencesStore
import app.auth.codec.NetguardProvider

class ProviderSwitchFactory : Provider<Any> {
	private val caseId: Int
	private val firstDependency: Provider<*>
	private val secondDependency: Provider<*>

	// A provider for cases 0 and 1, the module for the remaining case
	private val thirdDependency: Any

	/**
	 * The caseId passed here should be 0 or 1, since only those cases cast thirdDependency to a
	 * Provider.
	 */
	constructor(
		firstDependency: Provider<*>,
		secondDependency: Provider<*>
		, thirdDependency: Provider<*>, caseId: Int
	) {
		this.caseId = caseId
		this.firstDependency = firstDependency
		this.secondDependency = secondDependency
		this.thirdDependency = thirdDependency
	}

	/**
	 * caseId is fixed at 2, so get always takes the else branch and never casts the module.
	 */
	constructor(
		module: AppModule,
		firstDependency: Provider<*>,
		secondDependency: Provider<*>
	) {
		this.caseId = 2
		this.thirdDependency = module
		this.firstDependency = firstDependency
		this.secondDependency = secondDependency
	}

	override fun get(): Any {
		// The casts assume each dependency returns the type its case expects; a mismatch throws
		// ClassCastException at get time.
		return when (this.caseId) {
			0 -> {
				DigitalWalletProvider(
					firstDependency.get() as NetworkService,
					secondDependency.get() as NetguardProvider,
					(thirdDependency as Provider<*>).get() as Context
				)
			}

			1 -> {
				AccessTokenManager(
					firstDependency.get() as AccountRepository,
					secondDependency.get() as NetworkListener,
					(thirdDependency as Provider<*>).get() as ErrorLogger
				)
			}
			else -> {
				val context = firstDependency.get() as Context
				val configurationProvider = secondDependency.get() as AppConfigurationProvider
				SharedPreferencesStore(context, configurationProvider)
			}
		}
	}
}
