package nz.co.belretro.droidbanking.activity.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.SettingsBottomSheetAccountListHeaderBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.settings.logic.SettingsBottomSheetAccountListHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * A cell to represent the settings section header in the [SettingsBottomSheetFragment]
 */
class SettingsBottomSheetAccountListHeaderCell : SGCellBase<SGCellModel> {

    private val binding: SettingsBottomSheetAccountListHeaderBinding

    /**
     * @param context The current activity context
     * @param attributeSet The attributes of the XML tag that is inflating the view, can be null
     * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies
     * default values for the view. Can be 0 to not look for defaults, but that is not recommended
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * Only the three-argument constructor exists, so the cell is built in code; LayoutInflater
     * needs a (Context, AttributeSet) constructor. The layout is attached here, so binding is
     * ready before any bindModel call.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<SettingsBottomSheetAccountListHeaderBinding>(inflater,
            R.layout.settings_bottom_sheet_account_list_header_cell, this, true,
            DataBindingUtil.getDefaultComponent())
    }

    override fun bindModel(model: SGCellModel) {
        val sectionModel = model as SettingsBottomSheetAccountListHeaderModel
        // The header reflects the new model only once pending bindings run. The cast throws for
        // other model types.
        binding.setModel(sectionModel)
    }

    /**
     * Applies pending binding changes at once, so a recycled cell shows its new model before it is
     * drawn.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Passes the click listener and accessibility flag straight through to CellViewHolder.
     */
    class CellHolder(view: SGCellBase<*>,
                     cellClickListener: CellViewHolder.OnCellClickListener?,
                     enableGenericCellAccessibilityBindings: Boolean)
        : CellViewHolder(view, cellClickListener, enableGenericCellAccessibilityBindings)
}
