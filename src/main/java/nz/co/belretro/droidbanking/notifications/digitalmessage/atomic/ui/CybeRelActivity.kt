/*
 * Shows the notification action-card feed. onCreate binds the layout, gets a FeedViewModel and
 * wires its events to actions that show the feed fragment, start activities and update the card
 * count. It then logs a feed-view event, starts onboarding on first use, and reads the container
 * state from the provider. That state is posted to setupFeedTrigger and styled for the theme.
 * onDestroy posts the same state to destroyFeedTrigger and detaches the one observer registered
 * without a lifecycle.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui

import sdk.core.ActionCardsContainer
import sdk.core.VotingOption
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torradex.actioncards.sdk.AACInterfaceStyle
import app.notifications.di.NotificationComponentHolder
import cyberel.ui.ShowFragmentAction
import cyberel.ui.StartActivityAction
import cyberel.ui.UpdateCardCountAction
import app.binding.LinearLayoutBinding as ActivityAtomicFeedBinding
import java.util.EnumSet
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.viewmodel.FeedViewModel

class CybeRelActivity : BNZLoggedInActionBarActivity() {

    init {
        // Injection happens in the constructor, so viewModelFactory is set before onCreate uses
        // it.
        NotificationComponentHolder.getNotificationComponent().injectCybeRel(this)
    }

    public override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: FeedViewModel
    private lateinit var binding: ActivityAtomicFeedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_atomic_feed)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FeedViewModel::class.java)
        setContentView(binding.root)
        viewModel
        binding.clear()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_down_dn)
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom,
                nz.co.belretro.droidbanking.R.anim.sg_noanim)
        title = getString(R.string.Atomic_Title)

        // Lifecycle-bound observers get values only once the activity is started, so changes made
        // later in onCreate, such as the container configuration, are already in place when these
        // actions run.
        viewModel.events.setupFeed.observe(this, FunctionObserver(ShowFragmentAction(this)))
        // destroyFeed uses observeForever because it must still receive values posted in
        // onDestroy, after lifecycle-bound observers are gone; it is detached by hand in
        // onDestroy.
        viewModel.events.destroyFeed.observeForever(FunctionObserver(fragmentBinder))
        viewModel.events.startActivity.observe(this, FunctionObserver(StartActivityAction(this)))
        viewModel.events.cardCountObserver.observe(this, FunctionObserver(UpdateCardCountAction(this)))

        val feedViewModel = viewModel
        val feedViewEvent = AnalyticsEvent.Builder()
        feedViewEvent.name("notificationsFeed:viewFeed")
        feedViewEvent.attribute("feedName", "atomic")
        feedViewEvent.logTo(feedViewModel.eventLoggerProvider)

        // The onboarding screen is shown only the first time the feed is opened
        val key = PersonalSharedPreferenceKey.SHOULD_SHOW_ATOMIC_FEED_ONBOARDING_ACTIVITY
        val preferences = feedViewModel.sharedPreferencesProvider
        // With no stored value the default true applies: the first open writes false and starts
        // onboarding, and every later open reads false and skips it.
        val showOnboarding = preferences.getBooleanOrDefault(key, true)
        val context = feedViewModel.context
        if (showOnboarding) {
            preferences.setBoolean(key, false)
            val intent = feedViewModel.androidFrameworkClassFactory.newIntentForClass(context, CybeRelOnboardingActivity::class.java)
            feedViewModel.startActivityTrigger.value = intent
        }

        // currentState may be null, in which case both configuration blocks below do nothing.
        feedViewModel.currentState = feedViewModel.atomicProvider.getState()
        val themeSettings = feedViewModel.darkThemeProvider
        // The interface style follows whether dark theme is active, while the colour set below
        // depends only on whether it is supported.
        val style = if (themeSettings.isDarkThemeActive()) {
            AACInterfaceStyle.DARK
        } else {
            AACInterfaceStyle.LIGHT
        }
        feedViewModel.setupFeedTrigger.value = feedViewModel.currentState
        // Both branches set the same accent, voting options, empty message, enabled flag and
        // style; only the text, background and foreground colours differ.
        if (themeSettings.isDarkThemeSupported()) {
            feedViewModel.currentState?.let { container ->
                container.getConfiguration().textColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
                container.getConfiguration().backgroundColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                container.getConfiguration().foregroundColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary)
                container.getConfiguration().accentColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_Midblue)
                container.getConfiguration().votingOptions = EnumSet.of(VotingOption.Useful, VotingOption.NotUseful)
                container.getConfiguration().emptyMessage = context.getString(R.string.Atomic_Empty_Message)
                container.getConfiguration().enabled = false
                container.getConfiguration().interfaceStyle = style
            }
        } else {
            feedViewModel.currentState?.let { container ->
                container.getConfiguration().textColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_Blue)
                container.getConfiguration().backgroundColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_White)
                container.getConfiguration().foregroundColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_Blue)
                container.getConfiguration().accentColor = context.getColor(nz.co.belretro.droidbanking.R.color.SG_Midblue)
                container.getConfiguration().votingOptions = EnumSet.of(VotingOption.Useful, VotingOption.NotUseful)
                container.getConfiguration().emptyMessage = context.getString(R.string.Atomic_Empty_Message)
                container.getConfiguration().enabled = false
                container.getConfiguration().interfaceStyle = style
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the current state, null included, before the forever observer is detached below.
        viewModel.destroyFeedTrigger.value = viewModel.currentState
        // A fresh FunctionObserver still matches the registered one, because equality compares the
        // wrapped function and fragmentBinder is the same lambda instance.
        viewModel.events.destroyFeed.removeObserver(FunctionObserver(fragmentBinder))
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity gets the slide-out exit, which pairs with the slide-in entry
        // set in onCreate; an activity merely covered by another screen does not.
        if(isFinishing) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim,
                    nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }

    /**
     * Passes a non-null container to removeFromManager with this activity's fragment manager; a
     * null container is ignored.
     */
    private val fragmentBinder: (ActionCardsContainer?) -> Unit = { container: ActionCardsContainer? ->
        container?.removeFromManager(supportFragmentManager)
    }

    /**
     * Wraps a function as a LiveData Observer whose equality and hash come from the function, so
     * two wrappers of the same function count as one observer and removeObserver works with a new
     * instance.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: T) = function.invoke(value)

        override fun equals(other: Any?): Boolean =
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

        override fun hashCode(): Int = function.hashCode()
    }
}
