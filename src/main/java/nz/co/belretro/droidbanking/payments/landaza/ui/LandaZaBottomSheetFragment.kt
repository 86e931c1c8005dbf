/*
 * Presents a bottom-sheet dialog backed by LandaZaBottomSheetViewModel. The constructor injects a
 * view-model factory, and onCreate builds the view model from it and registers it on the fragment
 * lifecycle. onCreateView then binds the layout and list to that view model and observes its
 * peek-height and status-error events. onCreateDialog keeps the dialog's behavior in
 * bottomSheetBehavior and dismisses the fragment when the sheet is hidden.
 */
package nz.co.belretro.droidbanking.payments.landaza.ui

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.LandaZaBottomSheetBinding
import app.injection.PersonalDaggerHelper
import app.landaza.LandaZaCellFactory
import app.landaza.LandaZaItemClickListener
import app.landaza.HasDefaultPaymentFrequency
import app.landaza.PeekHeightObserver
import app.landaza.ShowWarningLambda
import javax.inject.Inject
import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import payments.frequency.PaymentFrequencyProvider

internal class LandaZaBottomSheetFragment : SGBaseBottomSheetFragment(), HasDefaultPaymentFrequency {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LandaZaBottomSheetViewModel

    lateinit var binding: LandaZaBottomSheetBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Injection runs in the constructor, so viewModelFactory is already set when onCreate reads
     * it.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Null when there are no arguments or no value under "FPBSF-ADF"; a stored value of another
     * type makes the cast throw ClassCastException.
     */
    override val adfArguments: PaymentFrequencyProvider.PaymentFrequency?
        get() = (arguments?.getSerializable("FPBSF-ADF") as PaymentFrequencyProvider.PaymentFrequency?)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.updatePeekHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(LandaZaBottomSheetViewModel::class.java)
        // The view model is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events from here on.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetBehavior = dialog.behavior.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Dismisses the fragment once the sheet reaches STATE_HIDDEN; slide progress is
                // ignored.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }
            })
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the dialog, not this call, places the returned root view
        // in its window.
        binding = LandaZaBottomSheetBinding.inflate(inflater, container, false)

        binding.recyclerView.apply {
            setCustomViewHolderGenerator(LandaZaCellFactory())
            setUpAdapter(LandaZaItemClickListener(this@LandaZaBottomSheetFragment))
        }

        binding.viewModel = viewModel

        // Both events are observed with the fragment itself as lifecycle owner, and each wrapper
        // is given this fragment to act on when an event arrives.
        viewModel.events.setBottomSheetPeekHeight.observe(this, Observer(PeekHeightObserver(this)))
        viewModel.events.showStatusPanelError.observe(this, Observer(ShowWarningLambda(this)))

        return binding.root
    }

    override fun getTheme(): Int = nz.co.belretro.droidbanking.R.style.SG_Bottom_Sheet_Dialog_Theme_Dn
}
