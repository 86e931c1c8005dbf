/*
 * Forwards a selected cell and its position from the details fragment to the host activity as a
 * Payments carousel click. The selection is dropped if the activity does not implement
 * CarouselListener.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountDetailsFragmentV2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.CarouselType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

internal class CarouselSelectionHandler(val fragment: BusinessAccountDetailsFragmentV2) : Function1<Pair<SGCellModel, Int>, Unit> {

    override fun invoke(p: Pair<SGCellModel, Int>) {
        // requireActivity throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        if (activity is CarouselListener) {
            activity.onCellClick(CarouselType.Payments, p.first, p.second)
        }
    }
}
