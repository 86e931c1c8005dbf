/*
 * Turns a tap on an offer cell into an OpenOfferAction for the activity and the tapped position,
 * sent through the activity's clickThrottleManager instead of being opened directly.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity.OpenOfferAction
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class ApplyNowOffersItemClickListener(
    private val activity: ApplyNowOffersActivity
) : OnCellClickListener {
    override fun onCellClick(position: Int) {
        activity.clickThrottleManager(OpenOfferAction(activity, position))
    }
}
