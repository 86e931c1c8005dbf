/*
 * Hosts the locator map screen in a standalone activity. Injection in init makes the locale
 * provider available for attachBaseContext and the factory available in onCreate. onCreate records
 * a screen view, creates the view model, and binds three of its event streams to handlers that
 * receive this activity. These handlers cover granted permission, starting another activity and
 * closing this one. The content is LocatorScreen inside AppTheme, driven by the same view model.
 */
package nz.co.belretro.droidbanking.locator.map.ui

import analytics.AnalyticsProvider
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import app.links2.LocatorViewModel
import locator.map.FinishActivityLambda
import locator.map.LocatorScreen
import locator.map.StartActivityLambda
import locator.map.StartLocationUpdatesLambda
import app.theme2.AppTheme
import analytics.AnalyticsTracker

class LocatorActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var firebaseAnalyticsProvider: AnalyticsProvider

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    internal lateinit var languageConfigurationProvider: ContextLocaleProvider

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    /**
     * Assigned in onCreate; reading it earlier fails because it is lateinit.
     */
    lateinit var viewModel: LocatorViewModel

    /** Where the last known location comes from once the permission is granted. */
    val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is tracked under this class's simple name on each onCreate, including
        // recreation.
        firebaseAnalyticsProvider.trackScreen(this, LocatorActivity::class.java.simpleName)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LocatorViewModel::class.java)

        // Each handler is built with this activity and observed with the activity as lifecycle
        // owner, so the view model can trigger activity actions without holding the activity.
        viewModel.events.permissionGrantedEvent.observe(this, StartLocationUpdatesLambda(this))
        viewModel.events.intentEvent.observe(this, StartActivityLambda(this))
        viewModel.events.closeActivityEvent.observe(this, FinishActivityLambda(this))

        setContent {
            AppTheme {
                LocatorScreen(viewModel)
            }
        }
    }
}
