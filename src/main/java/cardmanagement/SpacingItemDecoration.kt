/*
 * Sets vertical spacing for list items by the type of their view. Section line breaks always get
 * SG_Space1_5 above them. Consecutive card overview cells form a run: the first cell of a run gets
 * top spacing and the last gets bottom spacing. A neighbour counts as a card cell only when the
 * adapter reports R.layout.cards_overview_cell as its view type, so the adapter must use that
 * layout id as the view type.
 */
package cardmanagement

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewCell
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (view) {
            is SGCellSectionLineBreak -> {
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.SG_Space1_5)
            }
            is CardsOverviewCell -> {
                // The two branches exclude each other, so a lone card cell with no card neighbours
                // gets only top spacing.
                if (
                    parent.isFirstCardsOverviewItem(view) || !parent.isPreviousCardsOverviewItem(
                        view
                    )
                ) {
                    outRect.top =
                        parent.context.resources.getDimensionPixelSize(R.dimen.SG_Space1_5)
                } else if (
                    parent.isLastCardsOverviewItem(view) || !parent.isNextCardsOverviewItem(
                        view
                    )
                ) {
                    outRect.bottom =
                        parent.context.resources.getDimensionPixelSize(R.dimen.SG_Space1_5)
                }
            }
            else -> {
                // Any other view gets no spacing on any side.
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    /**
     * A view with no adapter position (RecyclerView.NO_POSITION) is treated as the first in its
     * run.
     */
    private fun RecyclerView.isFirstCardsOverviewItem(cell: CardsOverviewCell): Boolean =
        getChildAdapterPosition(cell) == RecyclerView.NO_POSITION || getChildAdapterPosition(cell) == 0

    private fun RecyclerView.isPreviousCardsOverviewItem(cell: CardsOverviewCell): Boolean {
        val previousCellIndex = getChildAdapterPosition(cell) - 1
        // The index check keeps position 0 from asking the adapter for type -1.
        return previousCellIndex >= 0 && adapter?.getItemViewType(previousCellIndex) == R.layout.cards_overview_cell
    }

    private fun RecyclerView.isNextCardsOverviewItem(cell: CardsOverviewCell): Boolean {
        val nextCellIndex = getChildAdapterPosition(cell) + 1
        // With a null adapter the comparison is false, so the next item never counts as a card
        // cell.
        return adapter?.getItemViewType(
            nextCellIndex
        ) == R.layout.cards_overview_cell
    }

    /**
     * For itemCount 5, only position 4 is last; a null adapter makes the target -1, and
     * NO_POSITION also counts as last.
     */
    private fun RecyclerView.isLastCardsOverviewItem(cell: CardsOverviewCell): Boolean =
        getChildAdapterPosition(cell) == (adapter?.itemCount ?: 0) - 1 || getChildAdapterPosition(
            cell
        ) == RecyclerView.NO_POSITION

}
