/*
 * Shows the details of one card, taking the card, its controls and a reissued flag from the
 * navigation arguments and handing them to a view model that outlives the view. On the first view
 * creation the fragment seeds the view model, connects its listeners to the status, card-art,
 * controls, customer-details and upgrade helpers, and starts the first loads. On every view
 * creation it swaps in the current activity and subscribes to the navigation-event LiveData
 * through handler objects bound to this fragment. Results come back through the back stack's
 * "cardUpdateKey" saved-state entry and through onActivityResult, which routes each request code
 * to the view model's helpers.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.telravo.AddressLookupLambda
import app.telravo.BackPressedCallback
import app.telravo.BlockCardLambda
import app.telravo.CardDetailsFragmentArgs
import app.telravo.CardLoadedLambda
import app.telravo.DialPhoneLambda
import app.telravo.FinishWithCancelLambda
import app.telravo.FinishWithResultLambda
import app.telravo.HideProgressLambda
import app.telravo.NavigateToCardActionLambda
import app.telravo.NavigateToPinDisclosureLambda
import app.telravo.OpenAccountPickerLambda
import app.telravo.ShowAlertDialogLambda
import app.telravo.ShowErrorMessageLambda
import app.telravo.ShowFlexiUpgradeLambda
import app.telravo.ShowIntResultLambda
import app.telravo.ShowProgressMessageLambda
import app.telravo.ShowStatusMessageLambda
import app.telravo.StyleToolbarLambda
import app.databinding7.FragmentCardDetailsBinding
import app.android.AndroidFrameworkFactory
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementAccountPickerBundleWrapper
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper

@StabilityInferred(parameters = 0)
class CardDetailsFragment : BNZLoggedInFragment() {
    /**
     * Set by the injection in init, which has to run before viewModel is first read, because the
     * viewModels factory lambda reads this field at that point.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var androidFrameworkClassFactory: AndroidFrameworkFactory
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: FragmentCardDetailsBinding

    /**
     * Scoped to this fragment, so the same instance is returned after the view is recreated, which
     * is what makes the one-time setup below hold.
     */
    val viewModel: CardDetailsViewModel by viewModels { viewModelFactory }
    val navArgs: CardDetailsFragmentArgs by navArgs()

    init {
        // Injecting in the constructor fills both fields before any lifecycle callback can touch
        // them.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment manager attaches the returned view
        // itself.
        binding = FragmentCardDetailsBinding.inflate(inflater, container, false).apply {
            viewModel = this@CardDetailsFragment.viewModel
        }
        val model = viewModel
        val card = navArgs.card
        val cardControls = navArgs.controls
        val reissued = navArgs.reissued
        val activity = requireActivity()
        // Only set up the view model the first time the view is created
        if (model.card == null) {
            model.activity = activity
            model.card = card
            model.reissued = reissued
            // Missing controls in the arguments become an empty list, so the view model never
            // holds null controls.
            model.controls = cardControls?.cardControls ?: ArrayList()
            model.tracker.trackScreen("CardListDetails")
            model.cardStatusView.setCallback(model.cardStatusListener)
            model.cardArtConnection.registerListener(model.cardArtListener)
            model.cardControlsConnection.registerListener(model.cardControlsListener)
            model.customerDetailsView.setListener(model.customerDetailsListener)
            model.flexiUpgradeView.setConfirmListener(model.flexiUpgradeListener)
            // Card art is requested for this single card only.
            model.cardArtConnection.onCardArtRequested(listOf(card))
            model.loadCardInformation()
            model.refreshControls()
        }
        // The activity is replaced on every view creation so the view model never holds a destroyed one.
        model.activity = activity
        // The callback is tied to the view lifecycle and removed when the view is destroyed, so
        // recreating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this))
        // All event observers use viewLifecycleOwner, so they detach with the view and are
        // registered again on each view creation.
        viewModel.navigationEvents.pinDisclosure.observe(viewLifecycleOwner, NavigateToPinDisclosureLambda(this))
        viewModel.navigationEvents.cardAction.observe(viewLifecycleOwner, NavigateToCardActionLambda(this))
        viewModel.navigationEvents.toolbarStyle.observe(viewLifecycleOwner, StyleToolbarLambda(this))
        viewModel.navigationEvents.errorMessage.observe(viewLifecycleOwner, ShowErrorMessageLambda(this))
        viewModel.navigationEvents.accountPicker.observe(viewLifecycleOwner, OpenAccountPickerLambda(this))
        viewModel.navigationEvents.flexiUpgrade.observe(viewLifecycleOwner, ShowFlexiUpgradeLambda(this))
        viewModel.navigationEvents.finishWithResult.observe(viewLifecycleOwner, FinishWithResultLambda(this))
        viewModel.navigationEvents.finishWithCancel.observe(viewLifecycleOwner, FinishWithCancelLambda(this))
        viewModel.navigationEvents.showProgress.observe(viewLifecycleOwner, ShowProgressMessageLambda(this))
        viewModel.navigationEvents.hideProgress.observe(viewLifecycleOwner, HideProgressLambda(this))
        viewModel.navigationEvents.showStatus.observe(viewLifecycleOwner, ShowStatusMessageLambda(this))
        viewModel.navigationEvents.alertDialog.observe(viewLifecycleOwner, ShowAlertDialogLambda(this))
        viewModel.navigationEvents.blockCard.observe(viewLifecycleOwner, BlockCardLambda(this))
        viewModel.navigationEvents.dialPhone.observe(viewLifecycleOwner, DialPhoneLambda(this))
        viewModel.navigationEvents.addressLookup.observe(viewLifecycleOwner, AddressLookupLambda(this))
        viewModel.navigationEvents.intResult.observe(viewLifecycleOwner, ShowIntResultLambda(this))
        // If there is no current back stack entry, the safe calls skip this observer entirely.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<EftposCard>(
            "cardUpdateKey"
        )?.observe(viewLifecycleOwner, CardLoadedLambda(this))
        // Registered on the fragment lifecycle, not the view lifecycle, so the view model follows
        // the fragment's own states.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    // Toolbar up button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the up press; any other item goes to the superclass.
        return if (item.itemId == android.R.id.home) {
            val model = viewModel
            // Relies on card having been set during the first view creation; the pair carries the
            // card and controls as they are now, including any changes from results.
            model.cardResult.value = Pair(model.card!!, model.controls)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The suppression covers the cast of the serialized controls to ArrayList<CardControl> in the
     * 668 branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val model = viewModel
        // Request codes not listed here are ignored.
        when (requestCode) {
            // Both codes go to the result handler unchanged.
            115, 423 -> {
                model.resultHandler.onActivityResult(requestCode, resultCode, data)
            }
            256 -> {
                // The in-progress flag is cleared whatever the result code, before the customer
                // details view handles the result.
                model.cardOrderState.inProgress.set(false)
                model.customerDetailsView.onActivityResult(requestCode, resultCode, data)
            }
            333 -> {
                model.customerDetailsView.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
            777 -> {
                // For example, RESULT_OK sets both flags true and forwards the data;
                // RESULT_CANCELED sets both false and shows the customer details again instead.
                val result = resultCode == Activity.RESULT_OK
                model.cardOrderState.inProgress.set(result)
                model.cardOrderState.succeeded.set(result)
                if (result) {
                    model.customerDetailsView.onActivityResult(requestCode, resultCode, data)
                } else {
                    model.customerDetailsView.showCustomerDetails()
                }
            }
            667 -> {
                // With no data, or no updated card in it, the model is left as it was.
                data?.let {
                    CardManagementAccountPickerBundleWrapper.getUpdatedEftposCard(it)?.let { card ->
                        model.card = card
                        model.refreshEftposCard()
                    }
                }
            }
            668 -> {
                // A non-OK result leaves everything unchanged; on OK, the whole controls list is
                // replaced by the one in the extras, refreshed, and a success status is posted.
                if (resultCode == Activity.RESULT_OK) {
                    model.controls = (BundleWrapper.getSerializable<java.io.Serializable>(
                        data,
                        "CCBWCCL"
                    ) as ArrayList<CardControl>)
                    model.refreshControls()
                    model.statusMessage.value = Pair(
                        StatusMessageView.StatusType.SUCCESS,
                        model.context.getString(R.string.block_card_success_message)
                    )
                }
            }
        }
    }
}
