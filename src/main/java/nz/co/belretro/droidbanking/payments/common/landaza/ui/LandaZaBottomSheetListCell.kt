/*
 * A list row for the bottom sheet that inflates its own data-bound layout into itself. It binds
 * each cell model as a LandaZaBottomSheetListCellViewModel. ListCellBinder hands its three
 * arguments unchanged to SGCellBinder, and the fragment builds one per row with flag false.
 */
package nz.co.belretro.droidbanking.payments.common.landaza.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import c20.LandaZaBottomSheetListCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payments.common.landaza.logic.LandaZaBottomSheetListCellViewModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBinder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class LandaZaBottomSheetListCell(context: Context, attrs: AttributeSet?, defStyle: Int) :
    SGCellBase<SGCellModel>(context, attrs, defStyle) {

    private val binding: LandaZaBottomSheetListCellBinding

    init {
        // With attachToParent true, the inflated layout becomes a child of this cell.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.frequency_picker_bottom_sheet_list_cell,
            this,
            true,
        )
    }

    override fun bindModel(model: SGCellModel) {
        // Any SGCellModel that is not a LandaZaBottomSheetListCellViewModel throws
        // ClassCastException here.
        binding.setViewModel(model as LandaZaBottomSheetListCellViewModel)
    }

    override fun executeBindings() {
        // Applies pending binding changes at once rather than waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * Rows are drawn with no divider between them.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    @StabilityInferred(parameters = 1)
    class ListCellBinder(base: SGCellBase<*>?, callback: SGCellBinder.SGCellBinderCallback?, flag: Boolean) : SGCellBinder(base, callback, flag)
}
