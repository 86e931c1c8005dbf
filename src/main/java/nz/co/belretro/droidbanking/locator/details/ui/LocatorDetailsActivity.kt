/*
 * Shows the details of one locator item passed in the launching intent. Injection runs in the
 * constructor, so the locale provider is ready when the framework calls attachBaseContext.
 * onCreate gets the view model, reads the item and its filter type from the intent extras, and
 * starts an asynchronous load into the view model. The Compose content then picks a screen from
 * the view model's details state. If either extra is missing, the error is logged and the activity
 * finishes instead of loading.
 */
package nz.co.belretro.droidbanking.locator.details.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di12.LocatorDetailsState
import app.di12.LocatorDetailsViewModel
import app.di12.LocatorDetailsLoader
import app.injection.PersonalDaggerHelper
import locator.details.ui.DetailsFullScreen
import locator.details.ui.ErrorScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.locale.ContextLocaleProvider
import locator.map.LoadingScreen
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem
import app.theme2.AppTheme

class LocatorDetailsActivity : AppCompatActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: LocatorDetailsViewModel

    public override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so that resources resolve with the locale the provider supplies;
        // this needs the injection done in init.
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    init {
        // Instance initialisers run during construction, before the framework calls
        // attachBaseContext, so the injected fields are already set there.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity through the injected factory, and onCreate
        // must create it before any other step uses it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LocatorDetailsViewModel::class.java)
        val item: LocatorDataItem? =
            this.intent.getSerializableExtra("LBWSDI") as LocatorDataItem?
        val filterType: LocatorDataFilter.FilterType? =
            this.intent.getSerializableExtra("LBWSDT") as LocatorDataFilter.FilterType?
        if (item != null && filterType != null) {
            // The load runs in the view model's scope on the provider's default dispatcher, so its
            // lifetime follows the view model rather than this call.
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.getDefaultDispatcher()) {
                LocatorDetailsLoader.load(viewModel, item, filterType)
            }
        } else {
            // Reached when either extra is absent or not of the cast type; both values are needed
            // to load.
            handleDataItemError()
        }

        setContent {
            AppTheme {
                val state = viewModel.detailsState.value
                // Any state other than the three handled types renders nothing; Content also takes
                // the current map state value.
                when (state) {
                    is LocatorDetailsState.ErrorState -> ErrorScreen(
                        errorMessage = state.message
                    )
                    is LocatorDetailsState.Content -> DetailsFullScreen(
                        locatorDetailsState = state,
                        mapViewState = viewModel.mapState.value
                    )
                    is LocatorDetailsState.Loading -> LoadingScreen()
                    else -> {
                    }
                }
            }
        }
    }

    private fun handleDataItemError() {
        // Builds the message from a string resource through the view model's app reference and
        // reports it as a Throwable before closing the activity.
        val errorMessage = viewModel.app.getString(R.string.LocatorDetails_NoDataItemError)
        viewModel.crashlyticsProvider.logError(Throwable(errorMessage))
        finish()
    }
}
