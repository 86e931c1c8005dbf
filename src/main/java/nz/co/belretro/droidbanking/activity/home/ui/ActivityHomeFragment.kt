/*
 * Hosts the activity home screen: it inflates the tile list, binds it to an ActivityHomeViewModel
 * and sends the view model's events to handlers. ActivityTileCellFactory builds the tiles, and a
 * CellClickHandler takes the clicks. Between onResume and onPause the view model is registered
 * with its update notifier, so it gets updates only while the fragment is resumed.
 */
package nz.co.belretro.droidbanking.activity.home.ui

import app.home.ActivityTileCellFactory
import app.home.OpenCashFlowHandler
import app.home.OpenGartaLinHandler
import app.home.OpenSpendTrackerHandler
import app.home.OpenWebViewHandler
import app.home.SetOrientationHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding6.HomeActivityBinding
import app.cashflow.CellClickHandler
import app.di.providers.InjectorHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ActivityHomeFragment : BNZLoggedInFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ActivityHomeViewModel
    private lateinit var binding : HomeActivityBinding

    /**
     * Injection runs at construction, so viewModelFactory is set before onCreateView uses it.
     */
    init {
        val injector = InjectorHolder.getInjector()
        injector.injectHome(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<HomeActivityBinding>(inflater, R.layout.activity_home_fragment, container, false)!!

        viewModel = ViewModelProvider(this, viewModelFactory).get(ActivityHomeViewModel::class.java)
        binding.setViewModel(viewModel)

        binding.recycler.setCustomViewHolderGenerator(ActivityTileCellFactory())
        binding.recycler.setOnCellClickListener(CellClickHandler(this, 1))
        binding.recycler.customLayoutEnabled = true

        // The observers are tied to the view's lifecycle, so navigation and orientation events
        // stop reaching the handlers once the view is destroyed, and they are not registered twice
        // when the view is recreated.
        viewModel.events.orientationEvent.observe(viewLifecycleOwner, SetOrientationHandler(this))
        viewModel.events.webViewEvent.observe(viewLifecycleOwner, OpenWebViewHandler(this))
        viewModel.events.gartaLinEvent.observe(viewLifecycleOwner, OpenGartaLinHandler(this))
        viewModel.events.spendTrackerEvent.observe(viewLifecycleOwner, OpenSpendTrackerHandler(this))
        viewModel.events.cashFlowEvent.observe(viewLifecycleOwner, OpenCashFlowHandler(this))

        return binding.root
    }

    override fun onPause() {
        // The view model is removed before super.onPause, so no update reaches it as the fragment
        // pauses; onResume adds it back after super.onResume.
        viewModel.updateNotifier.removeHandle(viewModel)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateNotifier.addHandle(viewModel)
    }

    companion object {
        /** Read by ActivityTileCellFactory before it builds a tile cell. */
        const val INITIAL_FLAG = 0
    }
}
