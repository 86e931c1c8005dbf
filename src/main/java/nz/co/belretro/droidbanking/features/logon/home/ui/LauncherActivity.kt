/*
 * Launch screen that routes to the login activity: it injects its view-model factory, observes the
 * view model's start and finish events, then builds an intent for the resolved login class and
 * posts it along with a finish event.
 */
package nz.co.belretro.droidbanking.features.logon.home.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.feed.chart.AppComponent
import events.NavigationViewModel
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity

class LauncherActivity : BNZActionBarActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: NavigationViewModel by viewModels { viewModelFactory }

    /**
     * Runs at construction, before onCreate, so the factory is set when the lazy viewModel is
     * first read.
     */
    init {
        (PersonalDaggerHelper.getAppGraph() as AppComponent).injectLauncher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.events.startActivity.observe(this) {
            startActivity(it)
        }

        viewModel.events.finish.observe(this) {
            finish()
        }

        val componentClass = viewModel.componentResolutionProvider.getLoginActivity()
        val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
            viewModel.app,
            componentClass
        )
        // Clear-top with single-top reuses a running login instance and removes activities above
        // it instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        viewModel.startActivityEvent.value = intent
        viewModel.finishEvent.value = null
    }
}
