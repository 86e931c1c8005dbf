package app.fenleto

import accounts3.AccountRepository
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.android.AndroidFacade
import app.di.providers2.AccountBalancesProvider
import app.intent.FeatureModulesProvider
import app.launchdarkly.LaunchDarklyProvider
import app.navigation3.ReviewNavigator
import app.navigation4.FragmentNavAction
import app.prefs.PreferenceStore
import app.session4.SessionStateListener
import atomic.NavigationSource
import events.SessionResumedEvent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.login.common.ui.SecondFactorAuthenticationActivity
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.greenrobot.eventbus.Subscribe
import releasecontrol.ReleaseControlProvider

/**
 * State of the personal main hub (PersonalFenleToActivity): what it starts and shows, the
 * notification badge, and the providers it reaches through this model. Built by
 * ProvidersFactory, whose argument order this constructor follows.
 */
class FenleToViewModel(
    val context: Context,
    val eventBus: SessionStateListener,
    val sharedPreferences: PreferenceStore,
    val balancesProvider: IAccountBalancesProvider,
    val sessionProvider: AccountRepository,
    val accountBalancesUpdates: AccountBalancesProvider,
    val whatsNewProvider: ReviewNavigator,
    val featureModulesProvider: FeatureModulesProvider,
    val frameworkClassFactory: AndroidFacade,
    val launchDarkly: LaunchDarklyProvider,
    val atomicProvider: NavigationSource,
    val releaseControl: ReleaseControlProvider
) : ViewModel(), SessionStateListener.SessionHandle {

    val startActivityData = SingleLiveEvent<Intent>()
    val replaceFragmentData = SingleLiveEvent<FragmentNavRequest>()
    val currentMenuItemData = MutableLiveData<FragmentNavAction?>()
    val clearAnimationData = SingleLiveEvent<Void?>()
    val notificationAnimationData = MutableLiveData<Int?>()
    val contentDescriptionData = MutableLiveData<String?>()

    /** The unread count of the message feed, while the hub listens to it. */
    var notificationCount: LiveData<Int>? = null

    @JvmField
    val notifState = NotificationState()

    val events = Events(
        startActivityData,
        replaceFragmentData,
        currentMenuItemData,
        clearAnimationData,
        MediatorLiveData(),
        notificationAnimationData,
        contentDescriptionData
    )

    /**
     * The session is back in use on the hub (posted when the feature-state dialog the hub's view
     * logic started is dismissed, while the hub is resumed and this model registered): the
     * balances the hub shows are refreshed, as on returning from a menu screen (request 908).
     */
    @Subscribe
    fun onSessionResumed(event: SessionResumedEvent) {
        accountBalancesUpdates.start()
    }

    /**
     * A message link (scheme and host of the in-app messenger) opens the second-factor screen,
     * which takes the setting named by the link's path.
     */
    fun handleIntercomDeepLink(intent: Intent?) {
        val uri = intent?.data ?: return
        if (uri.scheme == context.getString(R.string.Intercom_URI_Scheme) &&
            uri.host == context.getString(R.string.Intercom_URI_Host)
        ) {
            startActivityData.value = frameworkClassFactory
                .newIntentForClass(context, SecondFactorAuthenticationActivity::class.java)
                .apply { data = uri }
        }
    }

    class NotificationState {
        @JvmField
        val isVisible = ObservableBoolean(false)

        @JvmField
        val value = ObservableField<String>()
    }

    data class Events(
        val intentData: LiveData<Intent>,
        val navigationData: LiveData<FragmentNavRequest>,
        val navActionData: LiveData<FragmentNavAction?>,
        val clearData: LiveData<Void?>,
        val notificationMediator: MediatorLiveData<Any?>,
        val animationData: LiveData<Int?>,
        val contentDescriptionData: LiveData<String?>
    )
}
