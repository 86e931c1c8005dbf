/*
 * Passes the given URL string straight to the header image view's setImageUrl, with no checks on
 * it.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class SetImageUrlAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<String, Unit> {

    override fun invoke(imageUrl: String) {
        this.activity.binding.header.imageView.setImageUrl(imageUrl)
    }
}
