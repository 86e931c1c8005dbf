/*
 * Shows the PIN-change disclosure screen. It inflates the layout bound to the terms view model,
 * sets the host title and toolbar style, and sends the view model's start-PIN-entry and terms-link
 * events to callbacks that receive this fragment. The card and reissued flag from navigation
 * arguments are copied onto the view model before the HTML disclosure message and a screen-view
 * analytics event are produced. Injection happens in the initializer, so the factory used by the
 * lazy viewModel is ready by onCreateView.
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
import app.calsavan.CalsaVanDisclosureFragmentArgs
import app.calsavan.CalsaVanDisclosureResultCallback
import app.calsavan.ExternalLinkLauncher
import app.cardpin.CardTermsViewModel
import app.databinding7.PrimaryButtonActionBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class CalsaVanDisclosureFragment : BNZLoggedInFragment() {

    lateinit var binding: PrimaryButtonActionBinding

    /**
     * Lazy, so the factory lambda only runs on first access, after the initializer has injected
     * viewModelFactory.
     */
    private val viewModel by viewModels<CardTermsViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    private val navArgs by navArgs<CalsaVanDisclosureFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.card_change_pin_disclosure_fragment,
            container,
            false
        )
        binding.actionModel = viewModel
        notifyHost(getString(R.string.CardManagement_Change_Pin_Disclosure_Title))
        (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()
        with(viewModel.events) {
            startPinEntry.observe(viewLifecycleOwner, Observer(CalsaVanDisclosureResultCallback(this@CalsaVanDisclosureFragment)))
            startTermsAndConditionsActivity.observe(viewLifecycleOwner, Observer(ExternalLinkLauncher(this@CalsaVanDisclosureFragment)))
        }
        val card = navArgs.card
        val reissued = navArgs.reissued
        viewModel.selectedCard = card
        // Terms start accepted when the screen is opened for a reissued card and unaccepted
        // otherwise.
        viewModel.termsAccepted = reissued
        val message = getString(R.string.CardManagement_Change_Pin_Disclosure_Message)
        // The string resource holds HTML markup, converted to styled text before it is placed in
        // the bound text state.
        viewModel.textState.text.set(viewModel.spannableProvider.fromHtml(message))
        val event = AnalyticsEvent.Builder()
        event.eventName("CardPINDisclosureAndroid2")
        event.addAttribute("Action", "User views screen")
        // Sends an empty string when there is no selected card or it has no card type, so the
        // attribute is always present.
        event.addAttribute("Cardtype", viewModel.selectedCard?.cardType ?: "")
        event.send(viewModel.eventLoggerProvider)
        return binding.root
    }

    /**
     * Runs at construction, so viewModelFactory is set before anything reads viewModel.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectCalsaVanDisclosureFragment(this)
    }
}
