package bottomsheet

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/**
 * Listener for action sheet cell click events.
 *
 * Dismisses the fragment and then forwards the clicked position to the
 * fragment's listener, if one is set.
 *
 * @property fragment The SGActionBottomSheetFragment instance
 */
class ActionSheetListener(private val fragment: SGActionBottomSheetFragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        // The sheet is dismissed before the listener hears of the position; with no listener set
        // it is only dismissed.
        fragment.dismiss()
        fragment.listener?.onActionSelected(position)
    }
}
