/*
 * Hosts the theme picker screen. It gets the view model, wires up the title event and back
 * handling, and registers the view model as a lifecycle observer. It then renders the Compose
 * screen inside AppTheme. Up navigation logs any theme change before finishing.
 */
package nz.co.belretro.droidbanking.features.darktheme.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

import app.backpress.DarkThemeBackCallback
import app.backpress.ThemeChangeCallback
import app.backpress.ThemeSettingsScreen
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.features.darktheme.logic.DarkThemeConfigurationViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.theme2.AppTheme

class DarkThemeConfigurationActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DarkThemeConfigurationViewModel

    init {
        // Injection runs in the initializer, so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    override fun navigateUp() {
        viewModel.logThemeChanged()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[DarkThemeConfigurationViewModel::class.java]
        viewModel.events.title.observe(this, ChangeObserver(ThemeChangeCallback(this)))
        onBackPressedDispatcher.addCallback(this, DarkThemeBackCallback(this))
        // Registered last, so the title set in the view model's onCreate goes to the observer
        // attached above.
        lifecycle.addObserver(viewModel)

        setContent {
            AppTheme {
                ThemeSettingsScreen(viewModel)
            }
        }
    }

    /**
     * Passes each emitted title string straight to ThemeChangeCallback.
     */
    private class ChangeObserver(private val callback: ThemeChangeCallback) : Observer<String> {

        override fun onChanged(value: String) {
            callback.invoke(value)
        }
    }
}
