package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment

internal class ShowActionBottomSheetRef(
    private val receiver: PayeeSummaryListFragment
) : (ArrayList<*>) -> Unit {
    override fun invoke(p1: ArrayList<*>) {
        val parentFragmentManager = receiver.parentFragmentManager
        val sheet = SGActionBottomSheetFragment.Factory.newInstance(p1)
        // Set before show, so actions picked in the sheet reach this fragment.
        sheet.actionListener = PayeeActionListener(receiver)
        // Shown on the parent manager under a fixed tag string.
        sheet.show(
            parentFragmentManager,
            "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment"
        )
    }
}
