/*
 * Shows a full-screen celebration animation and closes in response to a view-model event. onCreate
 * inflates the layout, gets MaturityCelebrationViewModel from the activity's factory, observes its
 * exitScreen event, hides the action bar, fills the header labels and then starts the animation
 * with a listener attached. Pressing back returns RESULT_CANCELED to the caller.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import telsara.databinding.MaturityCelebrationBinding as MaturityCelebrationActivityBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import logging.Logger
import lumpsum.ui.MaturityAnimationListener
import lumpsum.ui.MaturityCelebrationFinisher
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

/**
 * Dependencies are injected during construction, before attachBaseContext reads the lateinit
 * locale provider.
 */
class MaturityCelebrationActivity : BNZLoggedInActionBarActivity() {

    lateinit var languageConfigurationProvider: ContextLocaleProvider
        @Inject set
    lateinit var viewModel: MaturityCelebrationViewModel
    lateinit var binding: MaturityCelebrationActivityBinding

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun attachBaseContext(base: Context) {
        // Resources for this screen are resolved through the context that the locale provider
        // returns.
        super.attachBaseContext(languageConfigurationProvider.wrap(base))
    }

    override fun onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.maturity_celebration_activity, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, factory).
                get(MaturityCelebrationViewModel::class.java)
        // The view model observes this lifecycle and is exposed to the layout through the binding.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel

        // register for view events
        viewModel.events.exitScreen.observe(this, MaturityCelebrationFinisher(this))

        // Hide the action bar - animation takes up full screen.
        // Set the title to an empty string to prevent bar appearing when user rotates device.
        title = ""
        // All three home-button flags are switched off before the bar is hidden; nothing happens
        // when the activity has no support action bar.
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setHomeButtonEnabled(false)
            actionBar.hide()
        }

        // Set labels for header text
        val labelsModel = viewModel.labels
        // Header strings are read through the view model's app object rather than this activity's
        // wrapped context.
        labelsModel.title.set(viewModel.app.getString(R.string.Lumpsum_Celebration_Header))
        labelsModel.subtitle.set(viewModel.app.getString(R.string.Lumpsum_Celebration_Body))

        // Animation listener for dismissing celebration on animation finish
        binding.celebrationAnimation.addAnimatorListener(MaturityAnimationListener(this))

        // Play celebration animation
        Logger.log("MaturityCelebrationActivity: play")
        binding.celebrationAnimation.playAnimation()
    }
}
