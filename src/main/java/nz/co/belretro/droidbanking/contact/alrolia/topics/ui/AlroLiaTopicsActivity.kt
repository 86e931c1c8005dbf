/*
 * Lists the secure-message topics from the view model as styled cells, each with a title,
 * description and icon, and leaves clicks to the listener given to the adapter. onCreate inflates
 * and shows the layout, then binds the view model, sets the screen title and rebuilds topicLists.
 * A result from a started screen under request code 4939 is stored in the view model's resultCode
 * unless it was cancelled. The observed setResultAndFinish event then sets this activity's result
 * and finishes it. Back and up log a "Back" analytics event first.
 */
package nz.co.belretro.droidbanking.contact.alrolia.topics.ui

import analytics.AnalyticsEvent.EventBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding3.AbstractRecyclerBinding
import app.contactus.di.ContactUsComponentHolder
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.alrolia.SecureMessageTopicsViewModel
import alrolia.topics.SecureMessageTopicClickListener

class AlroLiaTopicsActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: SecureMessageTopicsViewModel

    lateinit var binding: AbstractRecyclerBinding

    init {
        // Injected in the constructor so the locale provider exists before attachBaseContext runs.
        ContactUsComponentHolder.getComponent().injectAlroLiaTopicsActivity(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun navigateUp() {
        EventBuilder()
                .setId("startSecureMessage:1.chooseTopic")
                .putData("result", "Back")
                .build(viewModel.eventLoggerProvider)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    /**
     * Only request code 4939 is handled. A cancelled child leaves this list open, and any other
     * code, such as RESULT_OK (-1), is stored in resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4939) {
            if (resultCode != Activity.RESULT_CANCELED) {
                viewModel.resultCode.value = resultCode
            }
        }
    }

    override fun onBackPressed() {
        EventBuilder()
                .setId("startSecureMessage:1.chooseTopic")
                .putData("result", "Back")
                .build(viewModel.eventLoggerProvider)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and shown before the view model exists, and setViewModel below
        // attaches it to the binding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.secure_messages_topics_activity, null, false)
        val dividerDecoration = SecureMessageTopicClickListener(this)
        binding.recyclerView.setUpAdapter(dividerDecoration)
        binding.recyclerView.addDividerDecoration()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SecureMessageTopicsViewModel::class.java)
        binding.setViewModel(viewModel)
        val title = viewModel.context.getString(R.string.AlroLia_TopicsScreenTitle)
        viewModel.actionBarTitle.value = title
        // Cleared first because the view model survives recreation, so otherwise each new onCreate
        // would append the topics again.
        viewModel.topicLists.clear()
        viewModel.topics.forEach { topic ->
            val topicTitle = topic.title
            val topicDescription = topic.description
            val topicIcon = topic.icon

            // One cell per topic in the view model's order: title in value style, description in
            // details style, icon in the image model, and divider weight 0.
            val cellModel = SGCellBaseDataThreeAModel()
            cellModel.primaryText.set(viewModel.context.getString(topicTitle))
            cellModel.secondaryText.set(viewModel.context.getString(topicDescription))
            cellModel.imageModel.count.set(topicIcon)
            cellModel.visibility.set(View.VISIBLE)
            cellModel.dividerWeight.set(0f)
            cellModel.primaryStyle.set(SGTextType.SGTextValue)
            cellModel.secondaryStyle.set(SGTextType.SGTextDetails)
            cellModel.dividerSpacing.set(R.dimen.AlroLia_Topic_Percentage)
            viewModel.topicLists.add(cellModel)
        }

        // A null title is shown as an empty string.
        viewModel.events.actionBarTitle.observe(this, Observer { title ->
            setStyledTitle(title ?: "", false)
            applyDefaultToolbarStyle()
        })

        // Starts the navigation event's intent with its request code, and the returned result
        // reaches onActivityResult, which acts only on 4939.
        viewModel.events.startActivityForResult.observe(this, Observer { navigation ->
            val (intent, requestCode) = navigation
            startActivityForResult(intent, requestCode)
        })

        // Sets the emitted code as this activity's result and closes it.
        viewModel.events.setResultAndFinish.observe(this, Observer {
            setResult(it)
            finish()
        })
    }
}
