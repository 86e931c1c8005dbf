/*
 * Shows the sub-topics of one secure-message topic and passes the user's choice on to follow-up
 * screens. onCreate picks the topic from an intent ordinal, then fills the view model's title,
 * icon and cards list with one cell per sub-topic. It starts a card refresh only when a sub-topic
 * has the CARD account type. After that, the view model's LiveData events drive navigation, and
 * this activity only starts intents, sets the result and finishes when told. Back and up both log
 * the same "Back" analytics event before leaving.
 */
package nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui

import analytics.AnalyticsEvent.EventBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding3.AbstractProgressRecyclerBinding
import app.cards2.CardManagementViewModel
import alrimex.CellClickHandler
import app.contactus.di.ContactUsComponentHolder
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageAccountType
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageTopic
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class AlroLiaSubTopicsActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: CardManagementViewModel

    lateinit var binding: AbstractProgressRecyclerBinding

    /**
     * Injection runs in the constructor, before Android calls attachBaseContext, so
     * languageConfigurationProvider is already set when the base context is wrapped; injecting in
     * onCreate would be too late.
     */
    init {
        ContactUsComponentHolder.getComponent().injectAlroLiaSubTopicsActivity(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun navigateUp() {
        EventBuilder()
                .setId("startSecureMessage:2.chooseSubTopic")
                .putData("result", "Back")
                .build(viewModel.eventLoggerProvider)
        finish()
    }

    /**
     * Resources looked up through this activity's context resolve against the wrapped context the
     * provider returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 314 to 317 are handled. For those, any result other than
        // RESULT_CANCELED, such as RESULT_OK (-1), is written to the view model's
        // setResultAndFinish, while a cancel leaves this list open for another choice.
        when (requestCode) {
            314,
            315,
            316,
            317 -> {
                if (resultCode != Activity.RESULT_CANCELED) {
                    viewModel.setResultAndFinish.value = resultCode
                }
            }
        }
    }

    override fun onBackPressed() {
        EventBuilder()
                .setId("startSecureMessage:2.chooseSubTopic")
                .putData("result", "Back")
                .build(viewModel.eventLoggerProvider)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(CardManagementViewModel::class.java)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.secure_messages_sub_topics_activity, null, false)
        val dividerDecoration = CellClickHandler(this, 1)
        binding.recyclerView.setUpAdapter(dividerDecoration)
        setContentView(binding.root)
        // ViewModelProvider keeps one instance per owner and class, so this returns the same view
        // model fetched above.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CardManagementViewModel::class.java)
        binding.setViewModel(viewModel)
        // A missing extra gives -1, and anything outside 0 to size-1 falls back to GENERAL, so
        // with five topics both -1 and 5 show the general topic.
        val ordinal = intent.getIntExtra("SMSTAT", -1)
        val topics = SecureMessageTopic.values()
        val topic = if (ordinal < 0 || ordinal > topics.size - 1) {
            SecureMessageTopic.GENERAL
        } else {
            topics[ordinal]
        }

        val topicTitle = topic.title
        val title = viewModel.context.getString(topicTitle)
        viewModel.actionBarTitle.value = title

        val icon = topic.icon
        viewModel.actionBarIcon.value = icon

        viewModel.subTopics = topic.subTopics

        var hasCardSubTopic = false
        // The view model outlives configuration changes, so without clearing, a recreated activity
        // would append a second copy of every cell.
        viewModel.cards.clear()
        for (subTopic in viewModel.subTopics) {
            if (subTopic.accountType == SecureMessageAccountType.CARD) {
                hasCardSubTopic = true
            }
            // Cells follow the order of subTopics and show only the label as subtitle text,
            // wrapping across lines when it is long.
            val cellModel = SGCellFlexiModel()
            cellModel.subtitleText.set(viewModel.context.getString(subTopic.labelRes))
            cellModel.subtitleAllowWrapping.set(true)
            viewModel.cards.add(cellModel)
        }

        // Card data is only fetched when one of the sub-topics concerns a card
        viewModel.cardManagementProvider.setCallback(viewModel.cardCallback)
        // The callback is registered in every case, but loading is raised and onRefresh called
        // only when a sub-topic is a card topic.
        if (hasCardSubTopic) {
            viewModel.loading.set(true)
            viewModel.cardManagementProvider.onRefresh()
        }

        viewModel.events.actionBarTitle.observe(this, Observer { title ->
            setStyledTitle(title, false)
            applyDefaultToolbarStyle()
        })

        viewModel.events.actionBarIcon.observe(this, Observer { icon ->
            findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)?.setLogo(icon)
        })

        // The event carries an intent and request code pair, and the code comes back through
        // onActivityResult once the started screen returns.
        viewModel.events.startActivityForResult.observe(this, Observer { navigation ->
            val (intent, requestCode) = navigation
            startActivityForResult(intent, requestCode)
        })

        viewModel.events.startActivity.observe(this, Observer { intent ->
            startActivity(intent)
        })

        // setResult hands the emitted code to the caller, if it started this activity for a
        // result, before the activity closes.
        viewModel.events.setResultAndFinish.observe(this, Observer {
            setResult(it)
            finish()
        })
    }
}
