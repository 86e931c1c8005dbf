/*
 * Hosts the secure messaging screen. Dependencies are injected when the object is constructed, and
 * the base context is wrapped with a locale provider. In onCreate the activity builds its view
 * model and data-bound layout, then routes each view model event stream (title, tabs, error
 * dialog, intent) to a handler object built with this activity. Results returned by launched
 * screens become error dialog events when they carry a non-empty message. The compose menu item
 * doesn't start a screen itself; it posts an intent and request code to the view model, then sends
 * an analytics event.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.ui

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.contactus.di.ContactUsComponentHolder
import app.databinding3.AbstractAlroLiaBinding
import app.alrolia.ui.AlroLiaMessageHandler
import app.alrolia.ui.AlroLiaPagerHandler
import app.alrolia.ui.AlroLiaResultHandler
import app.alrolia.ui.AlroLiaStatusHandler
import javax.inject.Inject
import app.extensions.observeIgnoringChanges
import app.locale.ContextLocaleProvider
import logging.Logger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.UiInitialisedLambda
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import util.lang.StringUtils

/**
 * Launch point for the secure messaging feature
 */
class AlroLiaActivity : BNZLoggedInActionBarActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractAlroLiaBinding

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    lateinit var viewModel: AlroLiaViewModel

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    init {
        // Injection runs in the initializer because the framework calls attachBaseContext before
        // onCreate, and that method already dereferences languageConfigurationProvider.
        ContactUsComponentHolder.getComponent()
            .injectAlroLiaActivity(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Resources resolved through this activity then follow the locale that the provider
        // applies to the wrapped context.
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel

        // Display the status returned from activities launched by this one
        val extras = data?.extras
        // Cancelled results and results with no intent or no extras are ignored.
        if (resultCode == RESULT_OK && extras != null) {
            StatusMessageExtras(extras).run {
                // Inside run, this is the StatusMessageExtras wrapper, so the whole wrapper is
                // posted rather than just the message string.
                if (!StringUtils.isEmpty(message)) {
                    viewModel.events.errorDialogEvent.value = this
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AlroLiaViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.secure_messages_activity)
        binding.setViewModel(viewModel)
        // Lets the view model react to this activity's lifecycle; the matching removal is in
        // onDestroy.
        lifecycle.addObserver(viewModel)
        binding.tabbedPager.viewPager.swipeDisabled = false

        // A MediatorLiveData only listens to its sources while it has an active observer, so this
        // observation is what lets the source added below be delivered.
        viewModel.events.loadedMediator.observeIgnoringChanges(this)
        // Each stream is observed with this activity as owner, so handlers stop receiving values
        // once it is destroyed.
        viewModel.events.titleEvent.observe(this, AlroLiaMessageHandler(this))
        viewModel.events.tabsEvent.observe(this, AlroLiaPagerHandler(this))
        viewModel.events.errorDialogEvent.observe(this, AlroLiaStatusHandler(this))
        viewModel.events.intentEvent.observe(this, AlroLiaResultHandler(this))

        Logger.log("AlroLiaViewModel: uiInitialised - loaded = " + viewModel.alroLiaSession.loadingLiveData.value)
        // Added after loadedMediator is already observed, so UiInitialisedLambda receives the
        // session's loading state as soon as the activity is active.
        viewModel.events.loadedMediator.addSource(
            viewModel.alroLiaSession.loadingLiveData,
            UiInitialisedLambda(viewModel)
        )
    }

    /** Shows the title the view model publishes. */
    fun handleMessage(message: String) {
        // The title is set before the default toolbar style is applied.
        setStyledTitle(message, false)
        applyDefaultToolbarStyle()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.secure_message_menu, menu)
        super.onCreateOptionsMenu(menu)
        // Returns true so the menu is shown whatever super returned.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_compose -> {
                // The intent is built through the view model's factory, with the application as
                // context, rather than directly from this activity.
                val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(viewModel.app, AlroLiaTopicsActivity::class.java)
                // 44 is the request code the topics screen result comes back with
                viewModel.events.intentEvent.value = intent to 44
                // Analytics are sent after the intent is posted, tagging the start of a new
                // message as coming from the inbox.
                val event = AnalyticsEvent.Builder()
                event.setName("startSecureMessage:0.start")
                event.addAttribute("source", "inbox")
                event.send(viewModel.eventLoggerProvider)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
