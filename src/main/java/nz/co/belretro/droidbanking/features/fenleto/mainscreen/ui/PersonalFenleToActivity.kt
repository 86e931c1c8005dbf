/*
 * Runs the personal main screen. It creates the shared view model, wires each of its event streams
 * to a handler object, passes launch and new intents on as deep links, and turns some activity
 * results into fragment replacement requests. The view model is assigned in onCreate, and every
 * later callback reads it. onResume registers the view model on the event bus and replaces the
 * notification count source. onPause unregisters the view model, and onDestroy detaches the last
 * count source.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import events.ActivityResultEvent
import app.extensions.observeIgnoringChanges
import app.injection.PersonalDaggerHelper
import app.fenleto.FragmentNavRequest
import app.fenleto.FenleToViewModel
import app.fenleto.NotificationCountHandler
import javax.inject.Inject
import fenleto.ui.FenleToAnimationHandler
import fenleto.ui.FenleToClearHandler
import fenleto.ui.FenleToContentDescriptionHandler
import fenleto.ui.FenleToIntentHandler
import fenleto.ui.FenleToNavActionHandler
import fenleto.ui.FenleToNavigationHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingWrapperActivity
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.IxdaVikMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.util.BundleWrapper

class PersonalFenleToActivity : BaseFenleToActivity() {

    /**
     * Dagger fills this in injectDependencies. onCreate reads it to build the view model, so
     * injection must already have run by then.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreate. Any callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FenleToViewModel

    override fun injectDependencies() {
        PersonalDaggerHelper.getPersonalDagger().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so it returns the same view model across
        // configuration changes. The observers below then attach to state that survived the
        // change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FenleToViewModel::class.java)
        binding.setFenleToState(viewModel)

        // Removes the window's own background drawable, so only the views drawn by the layout
        // remain.
        window.setBackgroundDrawable(null)

        // Each observer is tied to this activity's lifecycle. Its handler gets values only while
        // the activity is started, and it is removed on destroy.
        viewModel.events.intentData.observe(this, FenleToIntentHandler(this))
        viewModel.events.navigationData.observe(this, FenleToNavigationHandler(this))
        viewModel.events.navActionData.observe(this, FenleToNavActionHandler(this))
        viewModel.events.clearData.observe(this, FenleToClearHandler(this))
        // Keeps the mediator observed. A mediator only listens to its sources while it has an
        // active observer, so this is what lets the count source added in onResume pass values on.
        viewModel.events.notificationMediator.observeIgnoringChanges(this)
        viewModel.events.animationData.observe(this, FenleToAnimationHandler(this))
        viewModel.events.contentDescriptionData.observe(this, FenleToContentDescriptionHandler(this))

        // pass starting intent into the viewmodel
        viewModel.handleIntercomDeepLink(intent)

        viewModel.whatsNewProvider.run {
            openHome()
            openSettings()
            openPayments()
            openStore()
        }

        // Picks the bell animation resource from the override flag. For example, flagOverride true
        // gives notification_bell_v2.
        val icon = if (viewModel.releaseControl.flagOverride) {
            R.raw.notification_bell_v2
        } else {
            R.raw.notification_bell
        }
        viewModel.notificationAnimationData.value = icon
    }

    /**
     * A reused activity gets later intents here instead of in onCreate, so they are passed to the
     * same deep-link handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.handleIntercomDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the count source left by the last onResume. The safe call skips this when no
        // source was added, such as when the feed flag was off or there was no valid session.
        viewModel.run {
            notificationCount?.let {
                events.notificationMediator.removeSource(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            eventBus.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // start atomic here so that the notificationCount becomes populated
        with(viewModel) {
            // Inside with, this is the view model, not the activity. onPause unregisters the same
            // object, so each resume and pause pair balances.
            eventBus.register(this)

            val key = PersonalSharedPreferenceKey.INSTANT_BALANCES_PROMO_ACCEPTED
            // This is a one-shot flag that defaults to false when the key is missing. When it is
            // true, the settings activity is requested and the flag is reset, so it opens only
            // once for each acceptance.
            val shouldOpenSettings = sharedPreferences.getBooleanOrDefault(key, false)
            if (shouldOpenSettings) {
                val nextIntent = frameworkClassFactory.newIntentForClass(context, AlvoLixSettingWrapperActivity::class.java)
                startActivityData.value = nextIntent
                sharedPreferences.setBoolean(key, false)
            }

            // The feed count is observed only when the flag is on and the session is valid.
            if (launchDarkly.isEnabled(BooleanFlag.ATOMIC_FEED_ENABLED) && sessionProvider.isSessionValid()) {

                // observe the results here and forward them to the mediator
                notificationCount?.let {
                    // Every resume creates a new count source, so the old one must be removed
                    // first. Otherwise stale sources would stay attached and keep forwarding
                    // counts.
                    events.notificationMediator.removeSource(it)
                }
                notificationCount = atomicProvider.observeCount()
                notificationCount?.let {
                    events.notificationMediator.addSource(it, NotificationCountHandler(this))
                }
            }
        }
    }

    /** Back from a screen shown in the hub (a payment or transfer made there): its balances are refreshed, as for 908. */
    override fun restoreState(fragmentArgs: Bundle) {
        // Balance updates start before the base class restores the fragment state.
        viewModel.accountBalancesUpdates.start()
        super.restoreState(fragmentArgs)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        with(viewModel) {
            val replaceFragment = replaceFragmentData
            if (data != null) {
                // && binds tighter than ||, so this matches three exact pairs: 99 with 1, 99 with
                // 400, and 666 with 1. It also needs non-null data. For example, 99 with 400 and
                // an extras Intent opens the payment item with a bundle built from that Intent.
                if (requestCode == 99 && resultCode == 1 ||
                    requestCode == 99 && resultCode == 400 ||
                    requestCode == 666 && resultCode == 1
                ) {

                    replaceFragment.value =
                        FragmentNavRequest(
                            MakeAPaymentMenuItem(),
                            BundleWrapper.getBundle(data, frameworkClassFactory),
                            false
                        )
                }
            }
            // This check does not depend on data. A 908 result always reloads balances and shows
            // the hub on tab 0, even when data is null.
            if (requestCode == 908) {
                accountBalancesUpdates.start()

                val menuItem = IxdaVikMenuItem(
                    initialViewPagerTab = 0,
                    isLayout2 = releaseControl.flagOverride
                )
                replaceFragment.value =
                    FragmentNavRequest(
                        menuItem,
                        Bundle(),
                        false
                    )
                // Keeps the selected menu item in step with the fragment just requested.
                currentMenuItemData.value = menuItem
            }
            // Every result is posted, including the ones handled above, so bus subscribers can
            // react to it as well.
            eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
        }
    }
}
