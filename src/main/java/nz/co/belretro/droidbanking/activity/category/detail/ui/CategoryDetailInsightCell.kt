/*
 * Shows one category insight as a list cell: the constructor inflates a data-bound layout straight
 * into the cell, and a model passed to bindModel or setDataModel goes to that binding.
 * CategoryDetailsAdapter builds the cell with a null attribute set and wraps it in
 * InsightCellViewHolder without a shadow.
 */
package nz.co.belretro.droidbanking.activity.category.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.CategoryDetailInsightCellBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailInsightCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class CategoryDetailInsightCell constructor(
    context: Context, attr: AttributeSet?) :
    SGCellBase<SGCellModel>(context, attr) {

    val binding: CategoryDetailInsightCellBinding
    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true adds the inflated layout as the cell's own child, so
        // the bound views render inside the cell.
        binding = DataBindingUtil.inflate(inflater, R.layout.category_detail_insight_cell, this, true)
    }
    override fun bindModel(model: SGCellModel) {
        // The cast throws ClassCastException if any other SGCellModel reaches this cell.
        binding.setModel(model as CategoryDetailInsightCellModel)
    }

    fun setDataModel(model: CategoryDetailInsightCellModel) {
        binding.setModel(model)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    class InsightCellViewHolder(base: SGCellBase<SGCellModel>,
                                listener: CellViewHolder.OnCellClickListener?,
                                showShadow: Boolean) :
        CellViewHolder(base, listener, showShadow)
}
