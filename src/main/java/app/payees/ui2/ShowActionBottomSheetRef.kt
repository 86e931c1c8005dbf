/*
 * Callback that shows a style-guide action bottom sheet built from the given cell models. Actions
 * chosen in the sheet go back to the fragment through a PayeeActionListener.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

internal class ShowActionBottomSheetRef(
    private val receiver: PayeeSummaryListFragment
) : (ArrayList<SGCellModel>) -> Unit {
    override fun invoke(p1: ArrayList<SGCellModel>) {
        val parentFragmentManager = receiver.parentFragmentManager
        val sheet = SGActionBottomSheetFragment.Factory.create(p1)
        // The listener is attached before show, so it is in place as soon as the sheet is
        // displayed.
        sheet.listener = PayeeActionListener(receiver)
        // The sheet is shown on the parent fragment manager, with the base bottom-sheet class name
        // as its tag.
        sheet.show(
            parentFragmentManager,
            "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment"
        )
    }
}
