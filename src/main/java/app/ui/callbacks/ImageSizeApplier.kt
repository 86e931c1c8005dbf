package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ImageSizeApplier(private val activity: YouWealthAccountSummaryActivityV2) :
    (Pair<Int, Int>) -> Unit {
    override fun invoke(size: Pair<Int, Int>) {
        activity.binding.summaryHeader.imageView.apply {

            // first is the width and second the height, in that order.
            bitmapWidth = size.first
            bitmapHeight = size.second
        }
    }
}
