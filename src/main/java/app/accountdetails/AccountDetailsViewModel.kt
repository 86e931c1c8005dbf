/*
 * View model holding injected logging, token, navigation, account, card-management and
 * feature-module collaborators, and publishing two event streams: Intents to start and finish
 * signals.
 */
package app.accountdetails

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.auth.codec.NetguardProvider
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.navigation2.NavigationActions
import cardmanagement.contracts.CardManagementView
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AccountDetailsViewModel(
    val crashlyticsProvider: ErrorLogger,
    val netguardProvider: NetguardProvider,
    val componentResolutionProvider: NavigationActions,
    val sessionProvider: AccountRepository,
    val digitalWalletProvider: CardManagementView,
    val featureModulesProvider: FeatureModulesProvider,
    val app: Application,
) : AndroidViewModel(app) {
    /**
     * These same objects back the events property below, so anything posted here reaches observers
     * of events.
     */
    val startActivityEvents = SingleLiveEvent<Intent>()
    val finishEvents = SingleLiveEvent<Void>()

    /**
     * Exposes the two sources typed as LiveData, so observers get only the read-only interface.
     */
    val events: Events = Events(
        startActivityEvents,
        finishEvents
    )

    @Suppress("RedundantVisibilityModifier")
    public data class Events(
        val startActivity: LiveData<Intent>,
        val finish: LiveData<Void>,
    )
}
