/*
 * Sets the bitmap size of the summary activity's header image view from a pair, where first is the
 * width and second is the height.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

class ImageSizeApplier( private val activity: BusinessAccountSummaryActivityV2) : (Pair<Int, Int>) -> Unit {
    override fun invoke( size: Pair<Int, Int> ) {
        activity.binding.header.imageView.setBitmapWidth(size.first)
        activity.binding.header.imageView.setBitmapHeight(size.second)
    }
}
