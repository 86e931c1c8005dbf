/*
 * Hosts a logged-in screen with a toolbar inside a collapsing app bar, a side navigation drawer,
 * and a content container whose fragment is swapped on navigation. onCreate inflates the binding,
 * sizes the drawer, and wires the drawer toggle, the app-bar offset listener and the keyboard
 * listener. Then, if viewLogic exists and the session is valid, it attaches fenleToViewHandler and
 * runs start-up checks. The view logic drives the screen back through that handler, which replaces
 * fragments, shows dialogs, toasts and status messages, and toggles the drawer. Navigation state
 * lives in viewLogic: onSaveInstanceState writes it out, onRestoreInstanceState reads it back, and
 * onResume uses it to reselect a nav action.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import app.databinding7.FenleToBinding
import display.ScreenSizeProvider
import app.media.ActivityUtils as KeyboardUtils
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch
import app.locale.ContextLocaleProvider
import logging.Logger
import app.fenleto.BundleArguments
import app.fenleto.FenleToViewLogic
import fenleto.ui.FenleToDrawerToggle
import fenleto.ui.OffsetListener
import fenleto.ui.ToolbarHost
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.ui.FenleToNavMenuFragment
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.StatusBarUtils

/**
 * Subclasses only supply injectDependencies; every lifecycle step and every ToolbarHost call is
 * handled here.
 */
@StabilityInferred(parameters = 0)
abstract class BaseFenleToActivity : BNZLoggedInActionBarActivity(), ToolbarHost,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned in onCreate; anything that touches it before onCreate has inflated the layout
     * throws.
     */
    lateinit var binding: FenleToBinding
    /**
     * Created in onCreate and registered as a drawer listener; onDestroy removes it, and
     * onConfigurationChanged and onPostCreate keep its indicator in step.
     */
    lateinit var drawerToggle: FenleToDrawerToggle
    /**
     * Receives the app bar's collapse fraction from onOffsetChanged; set by setCallback and
     * cleared by setListener or onDestroy.
     */
    var offsetListener: OffsetListener? = null
    /**
     * Kept so onDestroy can detach the same instance it added to the decor view's tree observer.
     */
    var keyboardListener: KeyboardPaddingListener? = null
    /**
     * The last toast from showLogoutPrompt, kept so onDestroy can cancel it if it is still
     * showing.
     */
    var toast: Toast? = null
    /**
     * Tracks the fragment in the content container, so onBackPressed can ask it whether back is
     * allowed; after recreation it is re-read from the fragment manager.
     */
    var contentFragment: Fragment? = null

    /**
     * These models are exposed to the data-binding layout through binding.setActivity(this) in
     * onCreate, so setting them updates views without direct view calls.
     */
    val cellModel = SGCellSimpleModel()
    val subtitleVisible = ObservableBoolean(false)
    val secondaryVisible = ObservableBoolean(false)
    val isCollapsed = ObservableBoolean(false)

    /**
     * The three collaborators below are nullable and are read only after injectDependencies has
     * run; screenSizeProvider is force-unwrapped in onCreate, so it must be set by then.
     */
    var contextWrapper: ContextLocaleProvider? = null
    var viewLogic: FenleToViewLogic? = null
    var screenSizeProvider: ScreenSizeProvider? = null

    /**
     * The view interface given to viewLogic in attachView; every screen change that viewLogic
     * requests comes back through these methods.
     */
    val fenleToViewHandler = object : FenleToViewLogic.FenleToView {
        override fun startActivityFromIntent(intent: Intent) {
            startActivity(intent)
        }

        override fun showDialogFragment(dialogFragment: DialogFragment) {
            dialogFragment.show(supportFragmentManager, dialogFragment.tag)
        }

        override fun showFragment(replacement: Fragment, shouldAnimate: Boolean) {
            val activity = this@BaseFenleToActivity
            // A menu screen (documents, contact) colours the bar for itself; the next one gets the app bar's back.
            activity.titleView.setTextColor(activity.getColor(R.color.SG_White))
            activity.toolbar.background = null
            activity.toolbar.navigationIcon?.clearColorFilter()
            // The animated path delays the swap by 320 ms and skips it if the activity is
            // destroyed by then; the plain path commits at once and must run before state is
            // saved.
            if (shouldAnimate) {
                Handler().postDelayed({
                    if (activity.isDestroyed) return@postDelayed
                    activity.contentFragment = replacement
                    // The state may be saved by now; the screen still changes and shows on resume.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.FenleToActivity_ContentContainer, replacement)
                        .commitAllowingStateLoss()
                }, 320L)
            } else {
                activity.contentFragment = replacement
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.FenleToActivity_ContentContainer, replacement)
                    .commit()
            }
        }

        override fun showAlertDialog(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
            // Shown under the fixed request id 999 through the dialog's own helper rather than the
            // fragment manager directly.
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(this@BaseFenleToActivity, 999)
        }

        override fun showLogoutPrompt(message: String) {
            // Uses baseContext, not the activity, and keeps the toast so onDestroy can cancel it.
            toast = Toast.makeText(baseContext, message, Toast.LENGTH_SHORT).apply { show() }
        }

        override fun showStatusMessage(statusMessage: String) {
            binding.statusMessage.show(StatusMessageView.StatusType.SUCCESS, statusMessage)
        }

        override fun hideKeyboard() {
            KeyboardUtils.hideKeyboard(this@BaseFenleToActivity)
        }

        override fun closeNavDrawer() {
            binding.drawer.closeDrawer(binding.navFrame)
        }

        override fun setNavDrawerEnabled(enabled: Boolean) {
            // Enabling the drawer here only flips the bound flag; lock mode and the indicator are
            // changed in hideContent and clearBackground.
            secondaryVisible.set(enabled)
        }

        override fun showThreeFieldMessage(title: String, message: String, buttonTitle: String) {
            // Fills the dialog's argument bundle directly: the given title, message and button
            // text, plus fixed null strings, an icon resource and three false flags, then shows it
            // under id 20180216.
            SGMaterialAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("MADFT", title)
                    putString("MADFM", message)
                    putString("MADFF", null)
                    putString("MADFPOS", buttonTitle)
                    putString("MADFNEG", null)
                    putString("MADFNEU", null)
                    putInt("MADFBII", R.drawable.ic_netguard_bypass)
                    putBoolean("MADFIC", false)
                    putBoolean("MADFIHS", false)
                    putBoolean("MADFSISTFW", false)
                }
            }.showInManager(supportFragmentManager, 20180216)
        }

        override fun startActivityForResult(requestCode: Int, intent: Intent) {
            // Swaps the argument order to match the platform method's intent-first signature.
            this@BaseFenleToActivity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The last caller wins; only one offset listener is held at a time.
     */
    override fun setCallback(toolbarHostCallback: OffsetListener) {
        this.offsetListener = toolbarHostCallback
    }

    override fun showContent() {
        binding.overlayFrame.visibility = View.GONE
        subtitleVisible.set(false)
    }

    override fun getContentContainer(): FrameLayout {
        return binding.FenleToActivityToolbarContent
    }

    override fun restoreState(fragmentArgs: Bundle) {
        viewLogic?.handleBackPressState(fragmentArgs)
    }

    override fun setListener(listener: OffsetListener?) {
        // Clears the listener only if the caller passes the same instance it registered, so a
        // stale owner cannot drop a newer one; any other value leaves it untouched.
        if (offsetListener === listener) {
            offsetListener = null
        }
    }

    /**
     * Locks the drawer closed and turns the hamburger indicator off; clearBackground is the
     * inverse and unlocks it again.
     */
    override fun hideContent() {
        drawerToggle.isDrawerIndicatorEnabled = false
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewLogic?.apply {
            navDrawerEnabled = false
            view?.setNavDrawerEnabled(false)
        }
    }

    abstract fun injectDependencies()

    /**
     * injectDependencies must run before super.attachBaseContext so contextWrapper exists; if it
     * is still null, or wrap returns null, the original context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        var base = newBase
        injectDependencies()
        contextWrapper?.wrap(base)?.let {
            base = it
        }
        super.attachBaseContext(base)
    }

    override fun setTitle(title: String) {
        // showProgress makes the title view visible and blanks the action bar's own title first,
        // so only this custom view shows the text.
        showProgress()
        binding.FenleToActivityToolbarTitle.apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.actionBar_defaultTitleTextSize))
        }
    }

    override fun showStatus(statusType: StatusMessageView.StatusType, message: String) {
        binding.statusMessage.show(statusType, message)
    }

    override fun getToolbar(): Toolbar {
        return binding.FenleToActivityToolbar
    }

    override fun setLoading(isLoading: Boolean) {
        // Only the bound flag changes; no view is touched here directly.
        isCollapsed.set(isLoading)
    }

    override fun showSnackbar(text: String) {
        // Writes the text into the bound cell model and reveals it through subtitleVisible;
        // showContent hides it again.
        cellModel.title.set(text)
        subtitleVisible.set(true)
    }

    /**
     * Does nothing if viewLogic is null. Otherwise it stores the completion settings from args,
     * replaces the content fragment for ReplaceFragment actions, and closes the drawer for every
     * action type.
     */
    override fun navigateTo(navAction: FragmentNavAction, args: Bundle, shouldAnimate: Boolean) {
        viewLogic?.apply {
            val bundleArguments = BundleArguments(args)
            completionNavActionBundle = bundleArguments.getBundle("MHBWCNAB")
            completionNavActionShouldAnimate = bundleArguments.getBoolean("MHBWCNASA")
            Logger.i(
                "Selecting %s: completionNavAction[action=%s,shouldAnimate=%b,bundle=%s]",
                navAction.navActionId, "", completionNavActionShouldAnimate, completionNavActionBundle
            )
            if (navAction.navType == BaseFenleToNavAction.NavType.ReplaceFragment) {
                navAction.createFragment().apply {
                    // The fragment's own arguments take precedence over the passed ones.
                    arguments?.let { args.putAll(it) }
                    // The passed bundle itself is modified and becomes the fragment's arguments,
                    // so the caller's bundle ends up holding the merged values.
                    arguments = args
                }.also { contentFragment ->
                    setCurrentNavAction(navAction.navActionId)
                    view?.showFragment(contentFragment, shouldAnimate)
                }
            }
            view?.closeNavDrawer()
        }
    }

    override fun getTitleView(): TextView
        = binding.FenleToActivityToolbarTitle

    override fun getCoordinator(): CoordinatorLayout
        = binding.FenleToActivityCoordinatorLayout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK with extras shows a status message only when that message is non-empty;
        // empty messages are ignored.
        if (resultCode == RESULT_OK && data != null) {
            val statusMessageExtras = StatusMessageExtras(data)
            if (statusMessageExtras.message.isNotEmpty()) {
                binding.statusMessage.show(statusMessageExtras.statusType, statusMessageExtras.message)
            }
        }
        // Result code 3 with data is handed to viewLogic as an error bundle, regardless of the
        // request code.
        if (viewLogic != null && data != null && resultCode == 3) {
            viewLogic?.handleErrorBundle(BundleWrapper.getBundle(data))
        }
    }

    /**
     * A content fragment that implements InterceptingBackActionFragment can veto back by returning
     * false from canGoBack. Otherwise viewLogic decides; super is never called, so the activity
     * does not finish here on its own.
     */
    override fun onBackPressed() {
        val fragment = contentFragment
        if (fragment is InterceptingBackActionFragment) {
            if (!fragment.canGoBack()) {
                return
            }
        }
        viewLogic?.handleBackPressState(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An NPE during inflation ends the activity after logging the session state; dependencies
        // are injected again first so viewLogic is available for that log.
        try {
            binding = FenleToBinding.inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: NullPointerException) {
            injectDependencies()
            viewLogic?.apply {
                crashlyticsProvider.logError(
                    Throwable(
                        "Unable to set the content in the fenleto isSessionOk = ${sessionProvider.isSessionValid}",
                        e
                    )
                )
            }
            finish()
            return
        }

        // Binding the activity lets the layout read the observable fields and cell model declared
        // above.
        binding.setActivity(this)

        cellModel.apply {
            enabled.set(true)
            titleColor.set(R.color.SG_OrangeText)
        }

        subtitleVisible.set(false)

        val typeface = ResourcesCompat.getFont(this, R.font.serranopro_semibold)
        binding.FenleToActivityToolbarTitle.typeface = typeface

        // The logo's top margin is the status bar height plus a fixed extra, for example 63 + 12 =
        // 75 px; its left margin is kept and right and bottom are zeroed.
        val statusBarMargin = StatusBarUtils.getStatusBarHeight(this)
        val iconAdditionalMargin = resources.getDimensionPixelSize(
            R.dimen.FenleToNavMenu_ActionBar_WhatsNewBubbleTopMarginExtra
        )
        val iconLayoutParams = binding.toolbarLogo.layoutParams as ViewGroup.MarginLayoutParams
        iconLayoutParams.setMargins(
            /* left   = */ iconLayoutParams.leftMargin,
            /* top    = */ iconAdditionalMargin + statusBarMargin,
            /* right  = */ 0,
            /* bottom = */ 0
        )

        val toolbar = binding.FenleToActivityToolbar
        applyToolbarTopMargin(toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            elevation = 0.0f
            setDisplayHomeAsUpEnabled(true)
        }

        showProgress()

        // On recreation the fragment manager restores the nav menu fragment itself, so adding it
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.FenleToActivity_NavDrawer, FenleToNavMenuFragment())
                .commit()
        }
        binding.drawer.setDrawerShadow(R.drawable.drawer_shadow_fenleto, Gravity.START)

        // Nav drawer width: the smaller of MaxWidth and the shorter screen side minus the action bar height
        val shortestScreenSide = minOf(screenSizeProvider!!.screenWidth(), screenSizeProvider!!.screenHeight())
        // Example: a 1080 × 2280 px screen with a 168 px action bar and a 960 px maximum gives
        // min(960, 1080 − 168) = 912 px.
        val maxWidth = resources.getDimensionPixelSize(R.dimen.FenleToNavMenu_MaxWidth)
        val offset = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            .run {
                // The typed array is recycled straight after reading; a missing attribute yields
                // 0, so the width falls back to the full shorter side, capped by the maximum.
                getDimension(0, 0f).toInt().also { recycle() }
            }
        binding.navFrame.layoutParams.width = minOf(
            maxWidth,
            shortestScreenSide - offset
        )

        // The toggle also listens to drawer slide and open events, which keeps the indicator
        // animation in step with the drawer.
        drawerToggle = FenleToDrawerToggle(this, binding.drawer).also {
            binding.drawer.addDrawerListener(it)
        }

        // The activity itself receives offset changes; onDestroy removes it again.
        binding.FenleToActivityAppBarLayout.addOnOffsetChangedListener(this)

        // The listener pads the content container, not the whole window, so the fragment's bottom
        // stays above the keyboard.
        binding.FenleToActivityContentContainer.also { content ->
            window.decorView.also { decorView ->
                val listener = KeyboardPaddingListener(decorView, content)
                keyboardListener = listener
                decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        viewLogic?.apply {
            val extras = intent.extras
            Logger.tag("FenleToViewLogic")
            Logger.i("uiInitialised: starting")
            // With an invalidated session the return skips everything below, including setView, so
            // the view stays unset.
            if (!sessionProvider.isSessionValid) {
                Logger.tag("FenleToViewLogic")
                Logger.i("uiInitialised: isSessionInvalid=true, bailing")
                return
            }

            // Start-up order: theme setup, then the flag override, then attaching the view.
            // Everything below can then call back through fenleToViewHandler.
            darkThemeProvider.initialize()
            val isNewHomeScreenEnabled = launchDarklyProvider.isEnabled(BooleanFlag.NEW_HOME_SCREEN_UI_ENABLED)
            releaseControlProvider.flagOverride = isNewHomeScreenEnabled
            navDrawerEnabled = true
            // Only after attachView can viewLogic reach this activity through its view, so
            // handleErrorBundle and the dialogs below come after it.
            attachView(fenleToViewHandler)
            // Errors passed in the launching intent's extras are handled once here; later errors
            // arrive through onActivityResult.
            handleErrorBundle(extras)
            fenleToInitialisedProvider.onComplete()
            coroutineScope.launch {
                fetchPendingPaymentRequests()
            }

            featureStateProvider.start()
            if (sessionProvider.isUserLoggedIn) {
                val pendingTokenExpiryDays = sessionProvider.daysUntilToDate

                // Exactly 1 day shows the singular title; more than 1 day shows the plural title
                // with the count, for example 5; 0 or negative only logs an error.
                when {
                    pendingTokenExpiryDays == 1 -> view?.showThreeFieldMessage(
                        context.getString(R.string.FenleTo_NetguardBypassDaysBetween1Title),
                        context.getString(R.string.FenleTo_NetguardBypassMessage),
                        context.getString(R.string.FenleTo_NetguardBypassOK)
                    )
                    pendingTokenExpiryDays > 1 -> view?.showThreeFieldMessage(
                        context.getString(R.string.FenleTo_NetguardBypassDaysBetweenLotsTitle, pendingTokenExpiryDays),
                        context.getString(R.string.FenleTo_NetguardBypassMessage),
                        context.getString(R.string.FenleTo_NetguardBypassOK)
                    )
                    else -> crashlyticsProvider.logError(Throwable("Unable to show the pending token message for < 1 days remaining."))
                }
            }
            refreshNavMenu()

            // A load that throws is logged and treated as null, so the check below still runs.
            val testValue = runCatching {
                encryptedPreferenceStore.loadValue(PersonalSharedPreferenceKey.ENCRYPTED_SHARED_PREFERENCES_TEST)
            }.onFailure {
                crashlyticsProvider.logError(it)
            }.getOrNull()

            runCatching {
                // The loaded value decides the outcome: null removes the test key, the expected
                // sentence logs success, and any other value logs a failure. Any exception is
                // logged, not thrown.
                when (testValue) {
                    null -> encryptedPreferenceStore.removeValue(PersonalSharedPreferenceKey.ENCRYPTED_SHARED_PREFERENCES_TEST)
                    "This is a test message to verify we can successfully encrypt and decrypt text using the KeyStore" -> {
                        Logger.d("Encrypted shared preferences succeeded")
                        crashlyticsProvider.log("Encrypted shared preferences succeeded")
                    }
                    else -> {
                        Logger.e("Encrypted shared preferences failed")
                        crashlyticsProvider.logError(Exception("Encrypted shared preferences failed"))
                    }
                }
            }.onFailure {
                crashlyticsProvider.logError(it)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        offsetListener = null
        // Undoes each registration made in onCreate, in the same spirit: offset listener, keyboard
        // listener and drawer listener.
        binding.FenleToActivityAppBarLayout.removeOnOffsetChangedListener(this)
        keyboardListener?.let {
            window.decorView.viewTreeObserver.removeGlobalOnLayoutListener(it)
        }
        keyboardListener = null
        toast?.cancel()
        toast = null
        binding.drawer.removeDrawerListener(drawerToggle)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, rawVerticalOffset: Int) {
        val totalHeight = appBarLayout.totalScrollRange
        // A zero scroll range would divide by zero, so no fraction is reported then.
        if (totalHeight == 0) return
        // The raw offset is 0 when fully expanded and negative when collapsing; for example −150
        // over a 300 px range gives 0.5.
        val offset = abs(rawVerticalOffset).toFloat().div(totalHeight)
        val clampedOffset = min(offset, 1f)
        offsetListener?.onOffsetChanged(clampedOffset)

        // The unclamped fraction is checked here; above 1 the bar is forced fully collapsed
        // without animation.
        if (offset > 1.0f) {
            binding.FenleToActivityAppBarLayout.setExpanded(false, false)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        KeyboardUtils.hideKeyboard(this)
        // The home button toggles the drawer while the indicator is enabled; when hideContent has
        // disabled it, the button acts as back. Either way the event is consumed.
        if (item.itemId == android.R.id.home) {
            if (drawerToggle.isDrawerIndicatorEnabled) {
                with(binding) {
                    // Brought to the front so the drawer draws above the content before it opens.
                    navFrame.bringToFront()
                    if (drawer.isDrawerOpen(navFrame)) {
                        drawer.closeDrawer(navFrame)
                    } else {
                        drawer.openDrawer(navFrame)
                    }
                }

            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewLogic?.apply {
            // Paired with register in onResume, so viewLogic receives bus events only while the
            // screen is in the foreground.
            eventBusProvider.unregister(this)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the activity's own state is restored, so the toggle shows the right icon for
        // the drawer's current state.
        drawerToggle.syncState()
        coordinator.dispatchDependentViewsChanged(binding.FenleToActivityAppBarLayout)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger.tag("BaseFenleToActivity")
        Logger.v("onRestoreInstanceState")
        // viewLogic restores its fields before super restores fragments; contentFragment is then
        // re-read, because the field itself is not saved.
        viewLogic?.apply {
            Logger.tag("FenleToViewLogic")
            Logger.i("uiRestoringState")
            restoreBundleState(savedInstanceState)
        }
        super.onRestoreInstanceState(savedInstanceState)
        contentFragment = supportFragmentManager.findFragmentById(R.id.FenleToActivity_ContentContainer)
        Logger.tag("BaseFenleToActivity")
        Logger.v(
            "onRestoreInstanceState: restored contentFragment=%s",
            contentFragment?.let { it::class.java.name } ?: "NULL"
        )
    }

    override fun onResume() {
        super.onResume()
        viewLogic?.apply {
            Logger.tag("FenleToViewLogic")
            Logger.i("screenResumed: starting")
            eventBusProvider.register(this)
            refreshNavMenu()
            sessionTimeoutManager.start()
            // Both an empty id and the default id show the default fragment without animation; any
            // other id is reselected in the nav menu.
            if (currentNavActionId.isEmpty() || currentNavActionId == defaultNavActionId) {
                Logger.tag("FenleToViewLogic")
                Logger.i("screenResumed: We have no currentNavActionId, selecting the default.")
                showNavActionFragment(false)
            } else {
                Logger.tag("FenleToViewLogic")
                Logger.i("screenResumed: We have currentNavActionId=$currentNavActionId, selecting it.")
                selectNavMenuItem(currentNavActionId)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.tag("BaseFenleToActivity")
        Logger.v("onSaveInstanceState")
        // These keys carry viewLogic's navigation state across recreation, and
        // onRestoreInstanceState hands the same bundle back through restoreBundleState.
        viewLogic?.apply {
            Logger.tag("FenleToViewLogic")
            Logger.i(
                "uiSavingState, saving defaultNavActionId=$defaultNavActionId, currentNavActionId=$currentNavActionId, and others...",
            )
            outState.putBoolean("MHVLB_NAV_DRAWER_OPEN", navDrawerOpen)
            outState.putLong("MHVLB_LAST_BACK_PRESS_TIME_MILLIS", lastBackPressTimeMillis)
            outState.putString("MHVLB_DEFAULT_NAV_ACTION_ID", defaultNavActionId)
            outState.putString("MHVLB_CURRENT_NAV_ACTION_ID", currentNavActionId)
            outState.putBundle("MHVLB_COMPLETION_NAV_ACTION_BUNDLE", completionNavActionBundle)
            outState.putBoolean("MHVLB_COMPLETION_NAV_ACTION_SHOULD_ANIMATE", completionNavActionShouldAnimate)
            outState.putBoolean("MHVLB_NAV_DRAWER_ENABLED", navDrawerEnabled)
        }
        super.onSaveInstanceState(outState)
    }

    override fun getAppBar(): AppBarLayout {
        return binding.FenleToActivityAppBarLayout
    }

    override fun clearBackground() {
        // Undoes hideContent: it re-enables the indicator, unlocks the drawer and refreshes the
        // menu.
        drawerToggle.isDrawerIndicatorEnabled = true
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        viewLogic?.apply {
            navDrawerEnabled = true
            refreshNavMenu()
        }
    }

    override fun setBackground(icon: Drawable) {
        drawerToggle.setHomeAsUpIndicator(icon)
    }

    override fun showProgress() {
        supportActionBar?.let {
            it.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD)
            it.setTitle("")
            it.setDisplayShowTitleEnabled(true)
        }
        binding.FenleToActivityToolbarTitle.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // Resets the title view to full width, white, visible and opaque. It then empties the
        // toolbar content container and drops the object picker header container, if any, from the
        // coordinator.
        titleView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        titleView.setTextColor(resources.getColor(R.color.SG_White))
        titleView.visibility = View.VISIBLE
        titleView.alpha = 1f
        getContentContainer().removeAllViews()
        binding.FenleToActivityCoordinatorLayout.removeView(
            binding.FenleToActivityCoordinatorLayout.findViewById(
                R.id.ObjectPickerHeaderView_Container
            )
        )
    }

    /**
     * Pads the content container's bottom by the keyboard height. The keyboard height is the part
     * of the window hidden below the visible frame, minus the inset seen while the keyboard was
     * closed.
     */
    class KeyboardPaddingListener(
        private val view: View,
        private val layout: FrameLayout,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The hidden height measured on a layout with the keyboard closed. It stays 0 until such a
         * layout measures a non-zero value, and is not updated after that.
         */
        var keyboardInsetBaseline: Int = 0

        override fun onGlobalLayout() {
            view.run {
                val screenHeight = rootView.height
                // Skips layouts that run before the root view has a height, which would otherwise
                // make every ratio below meaningless.
                if (screenHeight <= 0) return
                val rect = Rect().also { getWindowVisibleDisplayFrame(it) }
                val displayHeight = rect.height()
                val unavailableRealEstate = screenHeight - displayHeight
                // The keyboard counts as open when more than a third of the root height is hidden;
                // for example 1000 of 2400 px is open, and 120 is closed.
                val keyboardOpen = unavailableRealEstate > screenHeight / 3

                if (!keyboardOpen && keyboardInsetBaseline == 0) {
                    keyboardInsetBaseline = unavailableRealEstate
                }
                // With a baseline of 120 and 1000 px hidden, the padding is 880; when the keyboard
                // is closed the padding resets to 0.
                val containerBottomPaddingForKeyboard = if (keyboardOpen) unavailableRealEstate - keyboardInsetBaseline else 0
                Logger.tag("BaseFenleToActivity")
                Logger.v(
                    "onGlobalLayout: " +
                            "keyboardOpen=%b, containerBottomPaddingForKeyboard=%d, unavailableRealEstate=%d, displayHeight=%d, screenHeight=%d",
                    keyboardOpen, containerBottomPaddingForKeyboard, unavailableRealEstate, displayHeight, screenHeight,
                )

                layout.run {
                    setPadding(paddingLeft, paddingTop, paddingRight, containerBottomPaddingForKeyboard)
                }
            }
        }
    }
}
