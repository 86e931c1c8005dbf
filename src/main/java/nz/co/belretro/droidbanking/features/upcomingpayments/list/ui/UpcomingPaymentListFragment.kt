/*
 * Shows the upcoming payments list in a recycler view bound to an UpcomingPaymentListViewModel.
 * Dagger injection in the constructor supplies the factory that onCreate uses to obtain the view
 * model. onCreate must therefore run before onCreateView, onViewCreated, onResume or
 * onConfigurationChanged read the lateinit viewModel. onCreateView inflates the layout, binds the
 * view model and routes its five event streams to callbacks tied to the view lifecycle. onResume
 * builds the list from the session or fetches it, and a configuration change reloads it after a
 * delay.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.list.ui

import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import javax.inject.Inject
import kotlinx.coroutines.launch

import app.activity.ActivityResultListener
import app.activity.AppNavigationCallback
import app.activity.BindingRefreshCallback
import app.activity.ErrorDialogCallback
import app.activity.FragmentMessageCallback
import app.activity.IntentLauncherCallback

import app.databinding7.RecyclerViewBinding

import app.injection.PersonalDaggerHelper

import app.payment.providers.tryToPopulatePaymentsListFromResume
import app.payment.providers.UpcomingPaymentListViewModel

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.upcomingpayments.common.ui.PaymentListCellFooterFactory

import selection.SelectionClickListener

class UpcomingPaymentListFragment : BaseFenleToFragment() {
    lateinit var binding: RecyclerViewBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: UpcomingPaymentListViewModel

    /**
     * Runs at construction, so viewModelFactory is set before onCreate reads it.
     */
    init { PersonalDaggerHelper.getComponent().inject(this) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val vm = viewModel
        // Rebuilds the list 250 ms after the configuration change instead of during it.
        vm.delayedCallbackProvider.createTracker({ vm.loadPayments() }, 250)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained through a ViewModelProvider, so this fragment's ViewModelStore holds and clears
        // this instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpcomingPaymentListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root to the container itself.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.upcoming_payment_list_fragment, container, false)
        binding.recyclerView.darkMode = true
        binding.recyclerView.addSpacingDecoration()
        binding.recyclerView.setCustomViewHolderGenerator(PaymentListCellFooterFactory())
        binding.recyclerView.setUpAdapter(SelectionClickListener(this, 1))

        // Bind view model to layout variable
        binding.setModel(viewModel)

        // Registered here, before the fragment starts, as the Activity Result API requires. The
        // launcher is handed to the intent callback so that the view model's intent events start
        // activities through it.
        val consumer = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener.instance)

        // Route view model events to their handlers
        viewModel.events.messageEvent.observe(viewLifecycleOwner, Observer(FragmentMessageCallback(this)))
        // Like the message observer above, each observer is tied to viewLifecycleOwner. It is
        // removed when the view is destroyed, so a recreated view does not stack duplicate
        // observers.
        viewModel.events.navigationEvent.observe(viewLifecycleOwner, Observer(AppNavigationCallback(this)))
        viewModel.events.intentEvent.observe(viewLifecycleOwner, Observer(IntentLauncherCallback(consumer)))
        viewModel.events.errorDialogEvent.observe(viewLifecycleOwner, Observer(ErrorDialogCallback(this)))
        viewModel.events.refreshEvent.observe(viewLifecycleOwner, Observer(BindingRefreshCallback(this)))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // Nothing is loaded on resume without a valid session.
        if (!vm.sessionProvider.hasNoValidSession()) {
            // With both payment lists already in the session the list is built from them. Every other
            // case fetches both in a coroutine using the view model's exception handler.
            if (vm.sessionProvider.isPendingPaymentsLoaded() && vm.sessionProvider.isPaymentsLoaded()) {
                vm.loadPayments()
            } else {
                vm.viewModelScope.launch(vm.exceptionHandler) { tryToPopulatePaymentsListFromResume(vm) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel

        vm.toastMessage.value = vm.getApplication<Application>().getString(R.string.UpcomingPayments)

        // Runs once each time a view is created, not on every resume.
        vm.analyticsProvider.logInfo("UpcomingPayments")
    }

    /**
     * Returns DN as this screen's toolbar colour theme for BaseFenleToFragment to use.
     */
    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.DN
}
