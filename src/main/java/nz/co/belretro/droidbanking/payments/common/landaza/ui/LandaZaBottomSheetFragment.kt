/*
 * Shows a bottom sheet dialog that holds a data-bound button list and is driven by
 * LandaZaBottomSheetViewModel. The view model follows the fragment lifecycle from onCreate on.
 * onCreateDialog stores the sheet behavior, and onCreateView then binds the layout and observes
 * the view model outputs. A FullHeight view state expands the sheet, and each configuration change
 * asks for full height again. Hiding the sheet dismisses the fragment.
 */
package nz.co.belretro.droidbanking.payments.common.landaza.ui

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import c20.LandaZaBottomSheetFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import m40.FragmentActionListener
import nz.co.belretro.droidbanking.R
import s10.LandaZaBottomSheetViewModel
import t10.ArgumentHost
import t10.EventHandler
import u10.LandaZaConfig

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class LandaZaBottomSheetFragment : Hilt_LandaZaBottomSheetFragment(), ArgumentHost {

    /**
     * Scoped to this fragment by viewModels(), so it is shared by the layout binding, the
     * observers and the configuration change handler.
     */
    private val viewModel: LandaZaBottomSheetViewModel by viewModels()
    lateinit var binding: LandaZaBottomSheetFragmentBinding
    /**
     * Set in onCreateDialog, which the dialog fragment runs before onCreateView, so the viewState
     * observer can use it. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    /**
     * Returns null when there are no arguments or nothing is stored under "FPBSF-ADF". A value of
     * another type throws ClassCastException.
     */
    override fun getLandaZaArgs(): LandaZaConfig.LandaZaArgs? =
        arguments?.getSerializable("FPBSF-ADF") as LandaZaConfig.LandaZaArgs?

    override fun getTheme(): Int = R.style.SG_Bottom_Sheet_Dialog_Theme_Dn

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Requests full height again after a change such as rotation. The viewState observer in
        // onCreateView then expands the sheet.
        viewModel.fullHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so the view model gets lifecycle events from creation onward.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
        behavior = dialog.behavior
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismisses the fragment once the sheet reaches the hidden state. Slide progress
                // is ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate<LandaZaBottomSheetFragmentBinding>(
            inflater,
            R.layout.frequency_picker_bottom_sheet_fragment,
            container,
            false,
        ).apply {
            buttonList.run {
                setUp()
                // Every row uses LandaZaBottomSheetListCell, with no attributes and
                // default style 0.
                setCustomViewHolderGenerator { parent, callback ->
                    LandaZaBottomSheetListCell.ListCellBinder(
                        LandaZaBottomSheetListCell(parent.context, null, 0),
                        callback,
                        false,
                    )
                }
                // Row actions go to a FragmentActionListener built on this fragment.
                setListener(FragmentActionListener(this@LandaZaBottomSheetFragment))
            }
            setViewModel(this@LandaZaBottomSheetFragment.viewModel)
            this@LandaZaBottomSheetFragment.viewModel.outputs.run {
                // PartialHeight leaves the sheet in whatever state it already has. Only FullHeight
                // changes it.
                viewState.observe(this@LandaZaBottomSheetFragment) { state ->
                    when (state) {
                        is ScreenViewState.FullHeight -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        is ScreenViewState.PartialHeight -> Unit
                    }
                }
                // Events are observed with this fragment as the lifecycle owner and handed to an
                // EventHandler built on it.
                events.observe(
                    this@LandaZaBottomSheetFragment,
                    EventHandler(this@LandaZaBottomSheetFragment),
                )
            }
        }
        return binding.root
    }
}
