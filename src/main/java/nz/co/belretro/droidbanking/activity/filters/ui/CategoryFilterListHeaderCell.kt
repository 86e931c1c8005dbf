/*
 * Renders a section header row in the category filter list by inflating a header layout into the
 * cell and binding a CategoryFilterListHeaderCellModel to it; the row draws no divider.
 */
package nz.co.belretro.droidbanking.activity.filters.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.HeaderCellBaseBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterListHeaderCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

internal class CategoryFilterListHeaderCell(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the header layout becomes this cell's child while the
     * cell is being constructed.
     */
    private val binding: HeaderCellBaseBinding =
        DataBindingUtil.inflate<HeaderCellBaseBinding>(LayoutInflater.from(context), R.layout.category_filter_list_header, this, true)!!

    override fun bindModel(model: SGCellModel) {
        // Any other model type fails the cast and throws ClassCastException.
        binding.setModel(model as CategoryFilterListHeaderCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Wraps a header cell for the recycler with the given click listener and hover setting.
     */
    class HeaderViewHolder(cell: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, enableHover: Boolean) :
        CellViewHolder(cell, listener, enableHover) {}
}
