/*
 * Builds the PIN-change confirmation screen. It inflates the layout bound to the card view model,
 * sets the host title and toolbar style, and passes back-presses and the view model's
 * update-success and navigation-icon events to callbacks that each receive this fragment. The card
 * and reissued flag come from navigation arguments, are stored on the view model and choose which
 * confirmation title is shown. Injection runs in the initializer, so viewModelFactory is set
 * before the lazy viewModel is first read in onCreateView.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsEvent
import app.calsavan.CalsaVanBackCallback
import app.calsavan.CalsaVanConfirmationFragmentArgs
import app.calsavan.CardUpdateResultCallback
import app.calsavan.NavigationIconCallback
import app.cardpin.EftposCardViewModel
import app.databinding7.PrimaryActionBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class CalsaVanConfirmationFragment : BNZLoggedInFragment() {

    lateinit var binding: PrimaryActionBinding

    /**
     * Resolved lazily on first access through the injected factory, so it must not be read before
     * the initializer's injection has run.
     */
    val viewModel by viewModels<EftposCardViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs by navArgs<CalsaVanConfirmationFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.card_change_pin_confirmation_fragment,container,false)
        binding.setModel(viewModel)
        notifyHost(getString(R.string.CardManagement_Change_Pin_Entry_Title))
        (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()
        // Registered against viewLifecycleOwner, so the back callback is removed when the view is
        // destroyed and is not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(        viewLifecycleOwner, CalsaVanBackCallback(this)
        )
        with(viewModel.events) {
            // Observers are tied to the view lifecycle, so events only reach the callbacks while
            // this fragment's view exists.
            updateSuccess.observe(viewLifecycleOwner, Observer(CardUpdateResultCallback(this@CalsaVanConfirmationFragment)))
            navigationIcon.observe(viewLifecycleOwner, Observer(NavigationIconCallback(this@CalsaVanConfirmationFragment)))
        }
        val card = navArgs.card
        val reissued = navArgs.reissued
        viewModel.selectedCard = card
        val context = viewModel.app
        // Reissued or inactive cards get the card-activated title
        val title: String = if ((reissued && card.isReissued) || viewModel.selectedCard?.isInactive == true) {
            context.getString(R.string.CardManagement_Change_Pin_Confirmation_CardActivated_Title)
        } else {
            context.getString(R.string.CardManagement_Change_Pin_Confirmation_Title)
        }
        viewModel.titleState.title.set(title)
        viewModel.cardLiveData.value = null
        // Built and sent on every onCreateView, so returning to this screen from the back stack
        // logs the event again.
        val event = AnalyticsEvent.Builder()
        event.eventName("CardPINActivateAndroid5")
        event.addAttribute("Action", "card is activated")
        event.send(viewModel.eventLoggerProvider)
        return binding.root
    }

    /**
     * Fills viewModelFactory when the fragment is constructed, ahead of onCreateView.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectCalsaVan(this)
    }
}
