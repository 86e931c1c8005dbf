package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ImageUrlLoader(private val activity: YouWealthAccountSummaryActivityV2) :
    (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // The URL goes unchanged to the header image view.
        activity.binding.summaryHeader.imageView.setImageUrl(imageUrl)
    }
}
