/*
 * A cell factory that builds a category filter list header cell and wraps it in its view holder,
 * passing the click listener through.
 */
package category.filter

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.activity.filters.ui.CategoryFilterListHeaderCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class CategoryFilterCellFactory(val variant: Int) : CellFactory {

// Every variant builds the same header cell.
override fun createCell(context: Context, onCellClickListener: OnCellClickListener?): CellViewHolder {
  // The header cell is created in code, with a null attribute set and a zero default style.
  val headerCell = CategoryFilterListHeaderCell(
   context,
   null,
   0
  )
  val headerViewHolder = CategoryFilterListHeaderCell.HeaderViewHolder(
   headerCell,
   onCellClickListener,
   false
  )
  return headerViewHolder
}
}
