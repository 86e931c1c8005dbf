/*
 * Gives every activity that extends it a shared view model. The view model watches the lifecycle,
 * and its events finish the screen, reset the app through the injected recovery provider, or start
 * a given intent. Each key, touch or trackball event first stamps the current time into the view
 * model's session tracker. Each assignment of the logged-in flag is copied into the view model,
 * and the base context is wrapped before it is attached.
 */
package nz.co.belretro.droidbanking.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.injection.PersonalDaggerHelper
import contextwrapper.ContextWrappers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import nz.co.belretro.droidbanking.util.WindowStyler
import org.joda.time.DateTime
import recovery.AbstractBNZApplicationRecovery

@AndroidEntryPoint
open class BNZBaseActivity : AppCompatActivity() {

    /** Fills the @Inject fields of this screen and its subclass, as its Hilt shell did. */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    private val viewModel by viewModels<BNZBaseViewModel>()

    /**
     * Starts as true without calling afterChange, so the view model keeps its own loggedInActivity
     * value until this is first assigned.
     */
    var isLoggedInActivity by IsLoggedInDelegate()

    @Inject
    lateinit var applicationRecoveryProvider: AbstractBNZApplicationRecovery

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)
        viewModel.uiEvents.finishActivity.observe(this) { finish() }
        // applicationRecoveryProvider is filled by the init block during construction, so it is
        // ready when this observer fires.
        viewModel.uiEvents.resetApplication.observe(this) { applicationRecoveryProvider.resetApplication(this) }
        viewModel.uiEvents.navigateTo.observe(this) { intent -> startActivity(intent) }
    }

    // Stores the time of the latest user interaction in the view model
    fun recordUserInteraction() {
        val nowInSeconds = DateTime.now().millis
        viewModel.sessionTracker.updateLastInteraction(nowInSeconds)
    }

    /**
     * These overrides are final, so no subclass can skip the timestamp, and the event still goes
     * on to the normal dispatch.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        recordUserInteraction()
        return super.dispatchKeyEvent(event)
    }

    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        recordUserInteraction()
        return super.dispatchTouchEvent(event)
    }

    final override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        recordUserInteraction()
        return super.dispatchTrackballEvent(event)
    }

    final override fun attachBaseContext(base: Context?) {
        // The override is final, so every subclass is attached to the wrapped context rather than
        // to the raw base.
        val viewPumpContextWrapper =
            ContextWrappers.from(base!!).contextWrapper().wrap(base)
        super.attachBaseContext(viewPumpContextWrapper)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // WindowStyler runs after the framework has handled the focus change.
        WindowStyler.onFocusChanged(window, hasFocus)
    }

    // Mirrors the logged-in flag into the view model whenever it changes
    inner class IsLoggedInDelegate : ObservableProperty<Boolean>(true) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            viewModel.loggedInActivity = newValue
        }
    }
}
