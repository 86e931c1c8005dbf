/*
 * Displays one list row by inflating its layout into itself and handing the row's view model to
 * the layout binding; executePendingBindings lets callers apply that binding immediately.
 */
package nz.co.belretro.droidbanking.payments.landaza.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.LandaZaBottomSheetListCellBinding
import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetListCellViewModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * One row in the frequency list, bound to a LandaZaBottomSheetListCellViewModel.
 */
internal class LandaZaBottomSheetListCell : SGCellBase<SGCellModel> {

    private val binding: LandaZaBottomSheetListCellBinding

    // Constructors

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
            // attachToRoot is true, so the inflated layout becomes a child of this cell.
            binding = LandaZaBottomSheetListCellBinding.inflate(LayoutInflater.from(context), this, true)
        }

    // Functions

    override fun bindModel(model: SGCellModel) {
        // Any model that is not a LandaZaBottomSheetListCellViewModel throws ClassCastException
        // here.
        val viewModel = (model as LandaZaBottomSheetListCellViewModel)

        binding.viewModel = viewModel
    }
    override fun executePendingBindings() {
        // Data binding otherwise applies changes on a later frame; this forces them now.
        binding.executePendingBindings()
    }

    /**
     * Rows are drawn without a divider.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    class CellHolder(base: SGCellBase<*>, onCellClickListener: CellViewHolder.OnCellClickListener, needsFocus: Boolean) : CellViewHolder(base, onCellClickListener, needsFocus)
}
