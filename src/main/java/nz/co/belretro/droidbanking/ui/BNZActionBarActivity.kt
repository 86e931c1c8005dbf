/*
 * Serves as the base activity that the app's action-bar screens share. Dependencies are injected
 * at construction. onCreate then configures the action bar, registers the activity in
 * ActivityUtils.activities and runs activityProvider. It also obtains
 * BNZActionBarActivityViewModel and turns its events into activity starts, transition animations,
 * an up-icon change or a dialog. Launch extras, wrapped in ExtrasBundle, can post those events
 * directly and can also block the back button. Title setters all go through setStyledTitle, and
 * every key, touch and trackball event records last activity before normal dispatch. Activity
 * results are routed to one-shot listeners stored in activityResultCallbacks by request code.
 */
package nz.co.belretro.droidbanking.ui

import injection.Action
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import logging.Logger
import app.media.ActivityUtils
import app.media.ExtrasBundle
import app.media.Listener
import app.media.ResultCallback
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.Screen
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.util.FontHelper
import nz.co.belretro.droidbanking.util.StatusBarUtils

abstract class BNZActionBarActivity : AppCompatActivity(), ResultCallback {

    @Inject
    lateinit var activityProvider: Action

    lateinit var actionBarActivityViewModel: BNZActionBarActivityViewModel

    /**
     * Exposed as a plain field for Java callers. Each listener is keyed by the request code it
     * waits for and is removed once that result arrives.
     */
    @JvmField
    val activityResultCallbacks: SparseArray<Listener> = SparseArray()

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    final override fun onResult(title: String) {
        setStyledTitle(title, true)
    }

    /**
     * Sets the toolbar title, as onResult does.
     */
    fun setActionBarTitle(title: String) {
        setStyledTitle(title, true)
    }

    /**
     * Sets the toolbar title, as onResult does; screens with a toolbar of their own override it.
     */
    open fun setToolbarTitle(title: String) {
        setStyledTitle(title, true)
    }

    /**
     * Dismisses any progress dialog shown for this activity first, so it is not left attached to a
     * closing window.
     */
    override fun finish() {
        SGProgressDialog.dismissProgress(this)
        super.finish()
    }

    /**
     * Does nothing if there is no toolbar with the action_bar id. The light status bar appearance
     * is only ever switched on here, never off.
     */
    fun applyPrimaryToolbarStyle() {
        val toolbar = findViewById<Toolbar>(androidx.appcompat.R.id.action_bar) ?: return
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.SG_DN_TextColor_Primary))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.SG_DN_Background_Primary))
        toolbar.navigationIcon?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(this, R.color.SG_DN_TextColor_Primary),
                BlendModeCompat.SRC_ATOP)
        // Inside run, this refers to the Window, so the activity has to be named explicitly to
        // resolve the colour.
        window.run {
            val isLightStatusBar = resources.getBoolean(R.bool.SG_DN_StatusBar_Light)
            val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
            if (isLightStatusBar) {
                windowInsetsController.isAppearanceLightStatusBars = true
            }
            statusBarColor = ContextCompat.getColor(this@BNZActionBarActivity, R.color.SG_DN_Background_Primary)
        }
    }

    fun applyDefaultToolbarStyle() {
        val toolbar = findViewById<Toolbar>(androidx.appcompat.R.id.action_bar) ?: return
        toolbar.setTitleTextColor(resources.getColor(R.color.SG_Blue))
        toolbar.setBackgroundColor(resources.getColor(R.color.SG_White))
        toolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.SG_Blue), PorterDuff.Mode.SRC_ATOP)
    }

    fun showErrorMessage(code: Int, errorMessage: String) {
        DroidBankingApp.instance.reportFatalError(errorMessage, this)
    }

    /**
     * Returns false for every subclass, so system search requests never open a search UI on these
     * screens.
     */
    final override fun onSearchRequested(): Boolean {
        return false
    }

    /**
     * With restyle set to true, the toolbar's current colours are kept. With false, blue-on-white
     * colours and a blue navigation icon are applied. For example, setStyledTitle("Pay", false)
     * shows "Pay" in bold on a white toolbar. Without a support action bar nothing happens, and
     * any exception is logged rather than thrown.
     */
    fun setStyledTitle(title: String, restyle: Boolean) {
        val supportActionBar = supportActionBar ?: return
        try {
            val toolbar = findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
            if (toolbar != null) {
                toolbar.setTitleTextAppearance(this, R.style.DefaultAppToolbarTitle)
                toolbar.contentInsetStartWithNavigation = 0
                if (!restyle) {
                    toolbar.setTitleTextColor(resources.getColor(R.color.SG_Blue))
                    toolbar.setBackgroundColor(resources.getColor(R.color.SG_White))
                    toolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.SG_Blue), PorterDuff.Mode.SRC_ATOP)
                }
            }
            val style = FontHelper.FontStyle.RegularBold
            // The span covers the whole title. Exclusive-exclusive means text later inserted at
            // either edge does not take the bold style.
            supportActionBar.title = SpannableString(title).apply {
                    setSpan(
                        FontHelper.FontStyleSpan(style), 0, length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            supportActionBar.navigationMode = ActionBar.NAVIGATION_MODE_STANDARD
            supportActionBar.setDisplayShowTitleEnabled(true)
        } catch (e: Exception) {
            Logger.error(e, "Unsuccessfully attempted to set the font of the ActionBar title")
        }
    }

    fun applyToolbarTopMargin(toolbar: Toolbar) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // The cast assumes the toolbar sits in a parent with margin layout params; otherwise it
        // throws ClassCastException.
        val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar
        actionBar?.apply {
            elevation = 0f
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Keyed by class name, so a second live instance of the same class replaces the first
        // entry.
        ActivityUtils.activities[javaClass.name] = this
        activityProvider.execute()

        // The cast requires the dagger interface to be an AppComponent; its eventBus acts as the
        // view model factory.
        actionBarActivityViewModel =
            ViewModelProvider(this, (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).eventBus)
                .get(BNZActionBarActivityViewModel::class.java)
        // Registered as a lifecycle observer so the view model sees this activity's lifecycle
        // changes.
        lifecycle.addObserver(actionBarActivityViewModel)

        with(actionBarActivityViewModel) {
            startActivityEvent.observe(this@BNZActionBarActivity) { intent ->
                startActivity(intent)
            }
            showSlideInAnimationEvent.observe(this@BNZActionBarActivity) {
                overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
            }
            // uses the support action bar
            showCloseIconEvent.observe(this@BNZActionBarActivity) { iconId ->
                this@BNZActionBarActivity.supportActionBar?.setHomeAsUpIndicator(iconId!!)
            }
            // The slide-out transition is applied only when the activity is already finishing;
            // otherwise the event is ignored.
            showSlideOutAnimationEvent.observe(this@BNZActionBarActivity) {
                if (this@BNZActionBarActivity.isFinishing) {
                    overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
                }
            }
            showDialogEvent.observe(this@BNZActionBarActivity) { dialogParams ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                    .showWithId(this@BNZActionBarActivity, dialogParams.dialogId)
            }
        }
        
        // Must be set here because onBackPressed reads bundleWrapper later, and the flags below
        // read it straight away.
        actionBarActivityViewModel.bundleWrapper = ExtrasBundle<Any>(intent, actionBarActivityViewModel.androidFrameworkClassFactory)

        if (actionBarActivityViewModel.bundleWrapper.getBoolean("BNZFBW_SSA", false)) {
            // The value is null; posting it only serves to fire the slide-in observer registered
            // above.
            actionBarActivityViewModel.showSlideInAnimationEvent.value = null
        }
        if (actionBarActivityViewModel.bundleWrapper.getBoolean("BNZFBW_UCI", false)) {
            actionBarActivityViewModel.showCloseIconEvent.value =
                    when (actionBarActivityViewModel.bundleWrapper.getInt("BZFBW_T", R.style.AppTheme)) {
                        R.style.LoginTheme -> R.drawable.ic_close_sgblue
                        else -> R.drawable.ic_close
                    }
        }

    }

    override fun onBackPressed() {
        val shouldPopBackstack = actionBarActivityViewModel.bundleWrapper.getBoolean("BNZFBW_IB", false) // default false
        // When the flag is true the back press is consumed and nothing happens. By default the
        // normal back behaviour runs.
        if(shouldPopBackstack) {
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs before any menu item is handled, including Up.
        hideKeyboard()
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // All three dispatch overrides are final and record activity before normal dispatch, so no
        // subclass can bypass the last-active time.
        DroidBankingApp.recordLastActive()
        return super.dispatchKeyEvent(event)
    }

    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        DroidBankingApp.recordLastActive()
        return super.dispatchTouchEvent(event)
    }

    final override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        DroidBankingApp.recordLastActive()
        return super.dispatchTrackballEvent(event)
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen metrics are reloaded both here and when window attributes change, so sizes follow
        // rotation and window updates.
        Screen.loadMetrics()
    }

    final override fun onWindowAttributesChanged(params: WindowManager.LayoutParams) {
        super.onWindowAttributesChanged(params)
        Screen.loadMetrics()
    }


    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.setFormat(PixelFormat.RGBA_8888)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }

    /**
     * Up from the action bar closes this screen; screens override it to log or route first.
     */
    open fun navigateUp() {
        finish()
    }

    open fun hideKeyboard() {
        ActivityUtils.hideKeyboard(this)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The listener runs only on RESULT_OK but is removed for any result code, so each
        // registration fires at most once.
        activityResultCallbacks[requestCode]?.run {
            if (resultCode == Activity.RESULT_OK) {
                onEvent()
            }
            activityResultCallbacks.remove(requestCode)
        }
    }

}
