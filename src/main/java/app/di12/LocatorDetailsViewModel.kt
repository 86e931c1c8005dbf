/*
 * Holds the collaborators and observable state for the locator details screen.
 * LocatorDetailsLoader reads the providers from here and writes detailsState and mapState, which
 * Compose observes.
 */
package app.di12

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.links2.FooterState
import app.android.AndroidFacade
import locator.model.LocatorItemPredicate
import app.locator3.LocatorDataSource
import locator.map.MapViewState

class LocatorDetailsViewModel(
    val app: Application,
    val crashlyticsProvider: ErrorLogger,
    val locatorDataItemDetailsProvider: LocatorItemPredicate,
    val locationHoursAndFeaturesProvider: LocatorDataSource,
    val coroutineDispatcherProvider: DispatcherProvider,
    androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    /**
     * Starts as Loading so the screen has a state to draw before load finishes.
     */
    val detailsState = mutableStateOf<LocatorDetailsState>(LocatorDetailsState.Loading)
    val mapState = mutableStateOf(MapViewState())
    /**
     * Created once per view model and passed unchanged into every Content state the loader builds.
     */
    val footerState = FooterState.FooterStateFactory.create(app, androidFrameworkClassFactory)
}
