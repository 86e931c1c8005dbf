/*
 * Shows the user's cards in a recycler view and acts as the view for CardsOverviewPresenter, which
 * holds the state the layout binds to. The presenter is injected at construction and bound to the
 * layout in onCreateView. It is given the view callbacks in onViewCreated, is on its event bus
 * only between onResume and onPause, and is disconnected in onDestroy. Through the callbacks the
 * presenter drives progress and alert dialogs, status messages, the upgrade dialog and the card
 * controls screen, whose result comes back through onActivityResult.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cardmanagement.CellClickListener
import cardmanagement.SpacingItemDecoration
import app.databinding7.CardSummaryBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import java.util.ArrayList
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class CardsOverviewFragment(
) : BaseFenleToFragment() {

    /**
     * Filled by the injection in init, so it is set before any lifecycle callback uses it.
     */
    @Inject lateinit var viewLogic: CardsOverviewPresenter
    private lateinit var binding: CardSummaryBinding

    /**
     * Handed to the presenter in attachView. The progress callbacks use activity!!, so they need
     * the fragment to be attached, and showStatusMessage needs the binding created in
     * onCreateView.
     */
    private val cardsOverviewView = object : CardsOverviewPresenter.CardsOverviewView {
        override fun showProgress(message: String)
            = SGProgressDialog.showProgress(activity!!, message)
        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams)
            = SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(parentFragmentManager, 0)
        override fun showMessage(errorCode: Int, message: String)
            = showErrorMessage(errorCode, message)
        override fun showStatusMessage(statusType: StatusMessageView.StatusType, message: String) =
            binding.statusMessage.show(statusType, message)
        override fun dismissProgress() = SGProgressDialog.dismissProgress(activity!!)
        override fun launchIntent(intent: Intent)
            = startActivity(intent)
        override fun showCards(cards: ArrayList<EftposCard>) {
            val fragment = FlexiDebitUpgradeDialogFragment()
            val bundle = Bundle()
            // The list goes under the key FlexiDebitUpgradeDialogFragment reads. That dialog
            // throws if the key is missing or the list is empty, so at least one card must be
            // passed.
            bundle.putSerializable("FDUDFCL", cards)
            fragment.arguments = bundle
            fragment.show(fragmentManager!!, "FlexiUpgradeDialog")
        }
        override fun showCardControls(
            card: EftposCard,
            controls: ArrayList<CardControl>?,
            isReissuedCard: Boolean
        ) {
            val intent = Intent(context, CardHostActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("card", card)
            // Controls are optional and the key is left out when they are null, while the card and
            // the reissued flag are always sent. The result of this launch reaches the presenter
            // through onActivityResult.
            if (controls != null) {
                bundle.putSerializable("controls", CardControlsDTO(controls))
            }
            bundle.putBoolean("reissued", isReissuedCard)
            intent.putExtras(bundle)
            startActivityForResult(intent, 667)
        }
    }

    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.DN

    /**
     * Injects during construction so viewLogic exists before onCreateView binds it.
     */
    init {
        (PersonalDaggerHelper.getComponent() as AppComponent).injectCardsOverviewFragment(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result, including the card controls screen's, to the presenter without
        // checking the request code here.
        viewLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuild the cells so they pick up the new configuration
        if (!viewLogic.cards.isEmpty() && !viewLogic.state.loading.get()) {
            // The rebuild runs only when cards are loaded and no load is in progress. The old
            // cells are cleared first so the rebuild starts from an empty list.
            viewLogic.cells.clear()
            viewLogic.rebuildCells()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardSummaryBinding.inflate(inflater, container, false)
        binding.setViewModel(viewLogic)
        // The cell factory is set before the adapter, and the click listener is built around this
        // fragment.
        binding.recyclerView.setCustomViewHolderGenerator(CardsOverviewCellFactory())
        binding.recyclerView.let {
            it.darkMode = true
            it.setAdapter(CardsOverviewAdapter(binding.root.context, CellClickListener(this, 0)))
            it.addItemDecoration(SpacingItemDecoration())
            it.addDividerDecoration()
        }
        setTitle(resources.getString(R.string.Cards))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewLogic.disconnect()
    }

    override fun onPause() {
        super.onPause()
        // Matches the register in onResume, so the presenter only gets bus events while the
        // fragment is resumed.
        viewLogic.eventBusProvider.unregister(viewLogic)
        viewLogic.recyclerHost.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        viewLogic.eventBusProvider.register(viewLogic)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached after the view exists so the callbacks can reach the binding, with the host
        // activity and the fragment arguments passed in too.
        viewLogic.attachView(cardsOverviewView, requireActivity(), arguments)
    }
}
