/*
 * Shows a form that asks for a card's three-character code before a PIN change, and binds that
 * form to a verify view model. The dependency graph fills the factory at construction. On each
 * view creation the fragment binds the layout and sets the title and toolbar. While the view model
 * has no selected card, it also seeds the view model from the navigation arguments, configures the
 * input field and logs one screen-view event. It then routes the view model's one-off events to
 * action objects scoped to the view lifecycle.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsEvent
import app.cardpin.CalsaVanVerifyViewModel
import app.cardpin.InputLengthCallback
import app.calsavan.CalsaVanVerifyFragmentArgs
import app.calsavan.VerifyAnimatorListenerRemover
import app.calsavan.VerifyHideKeyboardAction
import app.calsavan.VerifyNavigateToDisclosureAction
import app.calsavan.VerifyNavigateUpAction
import app.calsavan.VerifyShowAlertDialogAction
import app.databinding7.FormSeparatedTextBinding as CardChangePinVerifyFragmentBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class CalsaVanVerifyFragment : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: CardChangePinVerifyFragmentBinding

    /**
     * Created lazily through the injected factory on first read, and kept across view recreation,
     * so state set here outlives a single view.
     */
    val viewModel: CalsaVanVerifyViewModel by viewModels { viewModelFactory }

    private val navArgs by navArgs<CalsaVanVerifyFragmentArgs>()

    /**
     * Injection runs in the constructor, so the lateinit factory is already set when onCreateView
     * first reads viewModel; reading it earlier would throw.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent)
            .injectCalsaVanVerifyFragment(this)
    }

    /**
     * Builds the binding, attaches the view model for data binding, seeds state when needed, and
     * returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CardChangePinVerifyFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .apply { viewModel = this@CalsaVanVerifyFragment.viewModel }
        .apply {
            notifyHost(getString(R.string.CardManagement_Change_Pin_Verify_Title))

            (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()

            val viewModel = this@CalsaVanVerifyFragment.viewModel
            val card = navArgs.card
            val isNewCardFlow = navArgs.reissued
            // The screen state is set up and the screen view logged only once per view model
            if (viewModel.selectedCard == null) {
                // Once set, a recreated view skips this whole block and keeps the existing field
                // state and message.
                viewModel.selectedCard = card
                viewModel.isNewCardFlow = isNewCardFlow
                val state = viewModel.uiState
                state.pinDisclosureEnabled.set(false)
                viewModel.selectedCard?.let { currentCard ->
                    val isNewCard = viewModel.isNewCardFlow || viewModel.selectedCard?.isInactive == true
                    val message = viewModel.application.getString(
                        if (isNewCard) R.string.CardManagement_Change_Pin_Verify_Message_New
                        else R.string.CardManagement_Change_Pin_Verify_Message_Manage,
                        currentCard.productName
                    )
                    state.errorText.set(viewModel.spannableProvider.fromHtml(message))
                }
                val cvvField = state.pinInput
                cvvField.maxLength.set(3)
                cvvField.inputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                cvvField.errorText.set("")
                // Added only inside the guarded block, so the view model gets one length callback
                // rather than one per view creation.
                cvvField.text.addOnPropertyChangedCallback(InputLengthCallback(viewModel))

                val event = AnalyticsEvent.Builder()
                event.name("CardPINCVVAndroid1")
                event.attribute("Action", "User views screen")
                event.attribute("Origin", "card list")
                event.attribute("Cardtype", viewModel.selectedCard?.cardType ?: "")
                // Checks run in order: a card that is both reissued and inactive is reported as
                // "Reissue".
                val cardState = when {
                    viewModel.selectedCard?.isReissued == true -> "Reissue"
                    viewModel.selectedCard?.isInactive == true -> "new card"
                    else -> "change PIN"
                }
                event.attribute("Cardstate", cardState)
                event.log(viewModel.eventLoggerProvider)
            }
        }
        .root
        .also {
            // Each observer is tied to viewLifecycleOwner, so it is dropped when the view is
            // destroyed and registered again on the next onCreateView without stacking.
            viewModel.events.navigateBack.observe(viewLifecycleOwner, VerifyNavigateUpAction(this))
            viewModel.events.showTickAnimation.observe(
                viewLifecycleOwner,
                VerifyAnimatorListenerRemover(this)
            )
            viewModel.events.hideKeyboard.observe(viewLifecycleOwner, VerifyHideKeyboardAction(this))
            viewModel.events.showDialog.observe(
                viewLifecycleOwner,
                VerifyShowAlertDialogAction(this)
            )
            viewModel.events.startPinDisclosure.observe(
                viewLifecycleOwner,
                VerifyNavigateToDisclosureAction(this)
            )
        }
}
