/*
 * Inflates a pin-pad layout, binds it to a view model built by an injected factory, and wires that
 * view model's event streams to callback objects that receive this fragment. Injection runs in the
 * init block at construction, so the factory is set before onCreateView first touches viewModel.
 * Each time the view is created, the pin pad is reset to a fresh entry, the navigation arguments
 * are copied into the view model, and either the first message is shown or a fetch is started via
 * getTan.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.calsavan.CalsaVanEntryAnimationCallback
import app.calsavan.CalsaVanEntryDialogCallback
import app.calsavan.CalsaVanEntryFragmentArgs
import app.calsavan.CalsaVanEntryMessageCallback
import app.calsavan.CalsaVanEntryNavigateUpCallback
import app.calsavan.CalsaVanEntryResultCallback
import app.calsavan.EntryToolbarNavIconSetter
import app.cardpin.CalsaVanEntryViewModel
import app.databinding7.PinPadBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper.personalDaggerInterface
import javax.inject.Inject
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class CalsaVanEntryFragment : BNZLoggedInFragment() {

    lateinit var binding: PinPadBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so the factory lambda runs on first access, which is inside
     * onCreateView, after injection has assigned viewModelFactory.
     */
    val viewModel: CalsaVanEntryViewModel by viewModels {
        viewModelFactory
    }

    private val navArgs: CalsaVanEntryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PinPadBinding.inflate(inflater, container, false)
        .apply {
            binding = this
            setModel(viewModel)
            (activity as? BNZActionBarActivity)?.applyPrimaryToolbarStyle()
        }
        .also {
            // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
            // destroyed and re-added on the next onCreateView without duplicating. Here this is
            // the fragment, not the binding as in apply.
            viewModel.events.navigateBack.observe(viewLifecycleOwner, CalsaVanEntryNavigateUpCallback(this))
            viewModel.events.startConfirmation.observe(viewLifecycleOwner, CalsaVanEntryResultCallback(this))
            viewModel.events.showTickAnimation.observe(viewLifecycleOwner, CalsaVanEntryAnimationCallback(this))
            viewModel.events.showDialog.observe(viewLifecycleOwner, CalsaVanEntryDialogCallback(this))
            viewModel.events.toolBarText.observe(viewLifecycleOwner, CalsaVanEntryMessageCallback(this))
            viewModel.events.navigationIcon.observe(viewLifecycleOwner, EntryToolbarNavIconSetter(this))
        }
        .run {
            val card = navArgs.card
            val reissued = navArgs.reissued
            viewModel.logEvent("CardPINSetAndroid3", "User views screen")
            // Reset the pin pad to a fresh 4-digit entry
            val pinPad = viewModel.uiState.pinPadModel
            // The view model can outlive the view, so pin pad settings and listener are reapplied
            // on every view creation rather than trusted from an earlier one.
            pinPad.setPinLength(4)
            pinPad.listener = viewModel.pinPadListener
            pinPad.state.disabled.set(false)
            pinPad.isInputEnabled = true
            pinPad.isConfirming = false
            pinPad.reset()
            viewModel.selectedCard = card
            viewModel.isReissue = reissued
            // Only when both tan and publicKey are already held is the fetch skipped.
            if (viewModel.tan != null && viewModel.publicKey != null) {
                viewModel.showFirstMessage()
            } else {
                viewModel.showMessages("", "")
                viewModel.getTan()
            }
            binding.root
        }

    /**
     * The cast throws ClassCastException if personalDaggerInterface is not an AppComponent.
     */
    init {
        (personalDaggerInterface as AppComponent).injectCalsaVanEntryFragment(this)
    }

}
