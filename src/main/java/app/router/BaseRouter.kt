package app.router

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.navigation2.NavigationActions
import app.prefs.PreferenceStore
import instantbalances.InstantBalancesSessionProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayStepUpNewActivity
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity
import nz.co.belretro.droidbanking.login.slowlogin.ui.WelcomeActivity

/**
 * Navigation hooks shared by the routers: the home screen is the subclass's activity class, and
 * the login screen depends on whether this device already holds an activated token.
 */
abstract class BaseRouter : NavigationActions {
    abstract val application: Application
    abstract val featureFlags: InstantBalancesSessionProvider
    abstract val appSettings: NetguardProvider
    abstract val sharedPreferences: PreferenceStore
    abstract val intentFactory: AndroidFacade

    abstract fun getActivityClass(): Class<out AppCompatActivity>

    /** The log-on home: the log-in landing, which reads the log-off reason the app hands it. */
    override fun getHomeActivity(): Class<out AppCompatActivity> = getLoginActivity()

    /** Whether a Google Pay step-up runs (between begin and end). */
    private var stepUp = false

    override fun begin() { stepUp = true }

    override fun end() { stepUp = false }

    /**
     * During a Google Pay step-up the step-up screen, which hands on to log-in itself. Otherwise a
     * device activated by an earlier full log-in signs in quickly on WelcomeBackActivity; any
     * other device starts the full log-in on WelcomeActivity.
     */
    override fun getLoginActivity(): Class<out AppCompatActivity> =
        if (stepUp) GooglePayStepUpNewActivity::class.java
        else if (appSettings.hasToken()) WelcomeBackActivity::class.java else WelcomeActivity::class.java

    /** Back to the login screen as a fresh task, with the timeout error level (2). */
    override fun onSessionExpired() {
        application.startActivity(loginIntent().putExtra("HAEL", 2))
    }

    /** Back to the login screen as a fresh task. */
    override fun onLogout() {
        application.startActivity(loginIntent())
    }

    private fun loginIntent(): Intent =
        intentFactory.newIntentForClass(application, getLoginActivity())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
