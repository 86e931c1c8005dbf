/*
 * Puts the Compose locator map screen inside a fragment base class that shows composable content
 * and a custom toolbar supplied through overrides. Injection runs in init, and the view model is
 * created lazily from the injected factory on first access. onViewCreated records the screen view
 * and binds the view model's three events to handlers that receive this fragment. The body and the
 * toolbar both read the same view model, so screen state and toolbar actions share one source.
 */
package nz.co.belretro.droidbanking.locator.map.ui

import analytics.AnalyticsProvider
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import app.links2.LocatorViewModel
import locator.map.LocatorAppBar
import locator.map.LocatorFinishActivityHandler
import locator.map.LocatorLocationUpdatesStarter
import locator.map.LocatorScreen
import locator.map.LocatorStartActivityHandler
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import analytics.AnalyticsTracker

/**
 * This is a wrapper fragment for the Compose Locator Map Screen
 */
class LocatorMapFragment : BaseComposeFenleToFragment() {

    @Inject
    internal lateinit var firebaseAnalyticsProvider: AnalyticsProvider

    @Inject
    internal lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy creation defers the lookup until first use, after init has injected the factory; the
     * view model is scoped to this fragment.
     */
    val viewModel: LocatorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LocatorViewModel::class.java)
    }

    /** Where the last known location comes from once the permission is granted. */
    val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalyticsProvider.trackScreen(
            requireActivity(),
            LocatorMapFragment::class.java.simpleName
        )

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not add duplicates.
        viewModel.events.permissionGrantedEvent
            .observe(viewLifecycleOwner, LocatorLocationUpdatesStarter(this))

        viewModel.events.intentEvent
            .observe(viewLifecycleOwner, LocatorStartActivityHandler(this))

        viewModel.events.closeActivityEvent
            .observe(viewLifecycleOwner, LocatorFinishActivityHandler(this))
    }

    /**
     * The base class asks for the toolbar colour theme; this screen uses DN.
     */
    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme {
        return BaseFenleToFragment.ToolBarColourTheme.DN
    }

    /**
     * Kept as a field so each call to getComposableContent returns the same lambda; viewModel is
     * only read when the content is composed.
     */
    private val mainScreenContent: @Composable () -> Unit = {
        LocatorScreen(viewModel = viewModel, false)
    }

    override fun getComposableContent(): @Composable () -> Unit {
        return mainScreenContent
    }

    /**
     * The toolbar gets its state and its interaction handlers from the same view model as the
     * screen body.
     */
    private val toolBarContent: @Composable () -> Unit = {
        LocatorAppBar(false, appBarState = viewModel.appBarState, appBarInteractions = viewModel.uiActions)
    }

    override fun getCustomToolbarContent(): @Composable () -> Unit {
        return toolBarContent
    }

}
