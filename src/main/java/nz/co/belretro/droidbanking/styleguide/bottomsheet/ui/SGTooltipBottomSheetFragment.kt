/*
 * Shows an informational bottom sheet whose layout is bound to a SGTooltipBottomSheetViewModel
 * that also observes the fragment lifecycle. onCreateView inflates and binds the layout, then
 * onStart expands the sheet and applies the skip-collapsed flag.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding5.AbstractTooltipBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.logic.SGTooltipBottomSheetViewModel

open class SGTooltipBottomSheetFragment : SGBaseBottomSheetFragmentDn() {

    private val viewModel = SGTooltipBottomSheetViewModel()
    private lateinit var binding: AbstractTooltipBottomSheetBinding

    /**
     * skipCollapsedStateFlag defaults to true.
     */
    data class Parameters(
        val headerTextImageResource: Int = R.drawable.ic_status_info_outline_dn,
        val headerText: String,
        val messageText: String,
        val skipCollapsedStateFlag: Boolean = true
    )

    /**
     * Final, so subclasses can't replace the binding or the observer setup.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = AbstractTooltipBottomSheetBinding.inflate(inflater, container, false)

        lifecycle.addObserver(viewModel)

        binding.setModel(viewModel)

        return binding.root
    }

    final override fun onStart() {
        super.onStart()

        BottomSheetBehavior.from(binding.root.parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // requireArguments throws when no arguments are set; a missing key reads as false.
            skipCollapsed = requireArguments().getBoolean("SGTBSVM_SC")
        }
    }

}
