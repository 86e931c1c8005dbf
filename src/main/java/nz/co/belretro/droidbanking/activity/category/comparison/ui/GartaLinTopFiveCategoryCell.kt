/*
 * Draws one category in the top-five grid. The constructor inflates TopFiveCategoryBinding into
 * the cell and attaches it. bindModel hands the cell's model to the binding, and
 * executePendingBindings flushes it. The cell draws no divider.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding6.TopFiveCategoryBinding
import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Grid cell for one category in the top-five sheet. GartaLinTopFiveAdapter creates it
 * directly.
 */
class GartaLinTopFiveCategoryCell : SGCellBase<SGCellModel> {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  val binding: TopFiveCategoryBinding

  override fun getDividerType(): SGCellDividerType = SGCellDividerType.None


  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = TopFiveCategoryBinding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun bindModel(model: SGCellModel) {
    // Any model other than GartaLinTopFiveCategoryCellModel makes this cast throw
    // ClassCastException.
    val castedModel = model as GartaLinTopFiveCategoryCellModel
    binding.setModel(castedModel)
  }

  override fun executePendingBindings() {
    binding.executePendingBindings()
  }

  /**
   * This sets the binding's model directly, skipping the cast done in bindModel.
   */
  fun setDataModel(model: GartaLinTopFiveCategoryCellModel) {
    binding.setModel(model)
  }

  /**
   * Passes the cell, the click listener and the quiet flag to CellViewHolder unchanged.
   */
  class CategoryCellViewHolder(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, quiet: Boolean) : CellViewHolder(base, listener, quiet)
}
