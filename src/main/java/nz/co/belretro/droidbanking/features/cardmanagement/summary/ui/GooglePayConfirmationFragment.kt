/*
 * Shows the cards overview list using CardsOverviewPresenter, which is injected in the constructor
 * and bound to the inflated layout. The fragment gives the presenter a view-callback object,
 * forwards activity results to it, and ties its event-bus registration to onResume and onPause.
 * onViewCreated attaches the view, and onDestroy disconnects the presenter.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cardmanagement.SpacingItemDecoration
import app.databinding7.CardSummaryBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

open class GooglePayConfirmationFragment : BNZLoggedInFragment() {

    companion object {
        private const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var presenter: CardsOverviewPresenter

    /**
     * Callbacks the presenter uses to drive the UI. Calls to showStatusMessage, showCards, or
     * showCardControls throw UnsupportedOperationException here.
     */
    val viewCallbacks = object : CardsOverviewPresenter.CardsOverviewView {
        override fun showProgress(message: String) {
            SGProgressDialog.showProgress(requireActivity(), message)
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            // The dialog is only shown when a fragment manager is available, such as while the
            // fragment is attached.
            fragmentManager?.let {
                SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(it, DEFAULT_CODE)
            }
        }

        override fun showStatusMessage(statusType: StatusMessageView.StatusType, message: String) {
            throw UnsupportedOperationException("Not implemented in this fragment.")
        }

        override fun showMessage(errorCode: Int, message: String) {
            showErrorMessage(errorCode, message)
        }

        override fun dismissProgress() {
            SGProgressDialog.dismissProgress(requireActivity())
        }

        override fun launchIntent(intent: Intent) {
            startActivity(intent)
        }

        override fun showCards(cards: java.util.ArrayList<EftposCard>) {
            throw UnsupportedOperationException("Not implemented in this fragment.")
        }

        override fun showCardControls(card: EftposCard, controls: ArrayList<CardControl>?, isReissuedCard: Boolean) {
            throw UnsupportedOperationException("Not implemented in this fragment.")
        }
    }

    /**
     * This is null until onCreateView runs, and the configuration handler checks it before
     * rebuilding cells.
     */
    var binding: CardSummaryBinding? = null

    init {
        (PersonalDaggerHelper.getAppComponent() as AppComponent).injectGooglePayConfirmationFragment(this)
    }

    /**
     * Results are passed to the presenter, which interprets the request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        presenter.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.let {
            val model = presenter
            // Cells are rebuilt only when cards are loaded and no upgrade confirmation is showing.
            // The list is cleared first so rebuildCells starts from empty.
            if (model.cards.isNotEmpty() && !model.showUpgradeConfirm) {
                model.state.cellItems.clear()
                model.rebuildCells()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<CardSummaryBinding>(inflater, R.layout.cards_overview_fragment, container, false,
            DataBindingUtil.getDefaultComponent())
        // The presenter acts as the binding's view model, so the layout reads its state directly.
        binding?.setViewModel(presenter)
        binding?.recyclerView?.apply {
            darkMode = true
            // The adapter here is built without a click listener.
            adapter = CardsOverviewAdapter(binding?.root!!.context)
            addItemDecoration(SpacingItemDecoration())
            addDividerDecoration()
        }
        notifyHost(resources.getString(R.string.Cards))
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disconnect()
    }

    override fun onPause() {
        super.onPause()
        presenter.run {
            // Unregistering while paused stops event-bus deliveries to the presenter until
            // onResume registers it again.
            eventBusProvider.unregister(this)
            recyclerHost.stopAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.apply {
            eventBusProvider.register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached only after the view exists, and the fragment arguments are passed
        // to the presenter.
        presenter.attachView(viewCallbacks, requireActivity(), arguments)
    }
}
