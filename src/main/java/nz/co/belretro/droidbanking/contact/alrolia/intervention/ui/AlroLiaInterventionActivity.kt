/*
 * Wraps its context through the injected locale provider, asks the subclass for the view model in
 * onCreate, and finishes before registering any observer when the intent lacks a sub-topic.
 * Subclasses must be injected before attach and must call super.onCreate before touching
 * viewModel. Results for request code 4939 flow back to the view model, and both back and up
 * navigation log "Back" before leaving.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.alrolia.model.SecureMessageIntervention
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.securemessage.model.SecureMessageSubTopic

/**
 * Base activity for secure message interventions.
 *
 * Binds the [SecureMessageSubTopic] passed in the intent to the view model and carries out the
 * title, navigation and result events that the view model emits.
 */
abstract class AlroLiaInterventionActivity<ViewModel : SecureMessageIntervention> : BNZLoggedInActionBarActivity() {

    /**
     * Must be injected before the framework calls attachBaseContext; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var languageConfigurationProvider: ContextLocaleProvider

    /**
     * Final so no subclass can skip the locale wrap; resources are then read from the wrapped
     * context.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    lateinit var viewModel: ViewModel

    abstract fun createViewModel(): ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()

        // as? turns both a missing extra and one of another type into null, so either case
        // finishes the screen without registering observers.
        val subTopic = intent.getSerializableExtra(SUBTOPIC) as? SecureMessageSubTopic
        if (subTopic == null) {
            finish()
            return
        }

        viewModel.bindSubTopic(subTopic)

        viewModel.events.actionBarTitle.observe(this, Observer {
            setStyledTitle(it, false)
            applyDefaultToolbarStyle()
        })

        viewModel.events.startActivity.observe(this, Observer {
            startActivity(it)
        })

        viewModel.events.startActivityForResult.observe(this, Observer {
            val (intent, requestCode) = it
            startActivityForResult(intent, requestCode)
        })

        viewModel.events.setResultAndFinish.observe(this, Observer {
            setResult(it)
            finish()
        })

    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel
        // Example: request 4939 with RESULT_OK (-1) sets the value to -1; RESULT_CANCELED (0), or
        // any other request code, leaves the screen open.
        if (requestCode == 4939 && resultCode != Activity.RESULT_CANCELED) {
            viewModel.setResultAndFinish.value = resultCode
        }
    }

    final override fun onBackPressed() {
        viewModel.logAlternativeResult("Back")
        super.onBackPressed()
    }

    final override fun navigateUp() {
        viewModel.logAlternativeResult("Back")
        finish()
    }

    companion object {
        const val SUBTOPIC = "SMIST"
    }

}
