/*
 * Supplies the top-five sheet's list with view holders. A holder for the category cell view type
 * is built around a new GartaLinTopFiveCategoryCell, and every other view type is left to
 * SGRecyclerView.CellAdapter.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui

import android.content.Context
import android.view.ViewGroup
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class GartaLinTopFiveAdapter(val context: Context, val onCellClickListener: CellViewHolder.OnCellClickListener) : SGRecyclerView.CellAdapter(context, onCellClickListener, null){
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
		// The view type is compared against the layout resource id, the same value the sheet's
		// span lookup checks.
		return if (viewType == R.layout.category_comparison_top_five_category_cell) {
			val base = GartaLinTopFiveCategoryCell(context, null)
			GartaLinTopFiveCategoryCell.CategoryCellViewHolder(base, onCellClickListener, false)
		} else {
			super.onCreateViewHolder(parent, viewType)
		}
	}
}
