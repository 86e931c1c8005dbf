/*
 * Holds the welcome screen's bindable state and the event sources the screen watches, and reacts
 * to app update notices. An UpdateEvent delivered by an event bus stores its app-store URL in
 * pendingMessage, then posts dialog parameters on showDialogLive. Pressing the positive button
 * runs OpenLinkAction, which reads that URL back and posts a view intent on launchActivityLive.
 * LaunchTracker and LoginPreparer are thin inner helpers that forward to the feature-flag
 * provider.
 */
package app.login

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.screen.ScreenActions
import app.launchdarkly.LaunchDarklyProvider
import app.navigation2.NavigationActions
import app.intent.FeatureModulesProvider
import org.greenrobot.eventbus.Subscribe
import logout.LogoutProvider
import app.network3.SessionInfo
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.android.AndroidFacade
import app.logging3.ErrorLogger
import releasecontrol.ReleaseControlProvider
import app.util.status.StatusSource
import app.events2.UpdateEvent
import accounts3.AccountRepository
import app.session4.SessionStateListener
import app.prefs.EncryptedPreferences
import app.prefs.PreferenceStore

/**
 * Backs the welcome screen. The view observes the event sources through events as read-only
 * LiveData; the screen sets them.
 */
internal class WelcomeViewModel(private val app: Application,
      private val buildUtilsProvider: ScreenActions, val eventBus: SessionStateListener,
      val sessionManager: AccountRepository,
      val componentResolutionProvider: NavigationActions,
      val netguardProvider: NetguardProvider,
      private val logoutProvider: LogoutProvider,
      val releaseControlProvider: ReleaseControlProvider,
      @JvmField val navigator: FeatureModulesProvider,
      private val traceparentProvider: SessionInfo,
      val developerOptions: StatusSource,
      private val launchDarklyProvider: LaunchDarklyProvider,
      @JvmField val androidFrameworkClassFactory: AndroidFacade,
      val loginCache: PreferenceStore,
      val credentialCache: EncryptedPreferences,
      val crashReporter: ErrorLogger,
      ): AndroidViewModel(app), SessionStateListener.SessionHandle {

   /**
    * URL from the latest UpdateEvent. Each new event overwrites it, and while it is null the
    * dialog's positive button does nothing.
    */
   var pendingMessage: String? = null

   /**
    * These are the only writable sources: OpenLinkAction posts to launchActivityLive directly, and
    * the screen sees all six only through events.
    */
   @JvmField val launchLoginActivityLive = SingleLiveEvent<Intent>()
   @JvmField val launchActivityLive = SingleLiveEvent<Intent>()
   val finishLive = SingleLiveEvent<Void>()
   val showDialogLive = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
   val showWarningDialogLive = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
   val hideWarningDialogLive = SingleLiveEvent<Void>()

   @JvmField val welcomeState = WelcomeState()

   /** Starts the feature-flag client on each launch that is not a return to logon home. */
   inner class LaunchTracker {
      fun onLaunch() = launchDarklyProvider.initialiseClient()
   }

   /** Before sign-in the flags are read for an anonymous customer. */
   inner class LoginPreparer {
      fun prepare() = launchDarklyProvider.identifyAnonymous()
   }

   val launchTracker = LaunchTracker()
   val loginPreparer = LoginPreparer()

   val context: Context get() = app
   /**
    * Built once from the same six instances, so anything posted to the fields above reaches
    * observers of events. The argument order must match the Events constructor.
    */
   val events = Events(launchLoginActivityLive, launchActivityLive, finishLive, showDialogLive, showWarningDialogLive, hideWarningDialogLive)

   init {
      // Filled once at construction. Nothing else in this class writes joinMessage.
      welcomeState.joinMessage.set(app.getString(R.string.WelcomeScreen_JoinMessage))
   }

   /**
    * Runs only while this object is registered with an event bus, which this class does not do
    * itself.
    */
   @Subscribe
   fun updateEventReceived(event: UpdateEvent) {
      // Set before the dialog is posted, so the listener can find the URL when the button is
      // pressed.
      pendingMessage = event.appStoreUrl
      val params = SGMaterialAlertDialogFragment.DialogParams().apply {
         message = event.text
         positiveText = app.getString(nz.co.belretro.droidbanking.R.string.versioncheck_appstore)
         cancelable = event.cancelable
         useDarkTheme = true
         listener = OpenLinkAction(this@WelcomeViewModel)
         // A Close button appears only for cancelable events. When cancelable is false, the
         // app-store button is the only choice.
         if (cancelable) {
            negativeText = app.getString(nz.co.belretro.droidbanking.R.string.Close)
         }
         useDarkTheme = true
      }
      showDialogLive.value = params
   }

   /**
    * Starts with position and logoResId at 0, enabled false and joinMessage empty, until the code
    * fills them.
    */
   class WelcomeState {
      @JvmField val position = ObservableInt()
      val joinMessage = ObservableField("")
      @JvmField val enabled = ObservableBoolean(false)
      val logoResId = ObservableInt()
   }

   data class Events(val launchLoginActivity: LiveData<Intent>,
                     val launchActivity: LiveData<Intent>,
                     val finish: LiveData<Void>,
                     val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
                     val showWarningDialogWithAction: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
                     val hideWarningDialog: LiveData<Void>
   )
}
