/*
 * Pushes a size pair onto the header image view as two separate setter calls, width then height,
 * with no scaling or checks on the values.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class SetBitmapSizeAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Pair<Int, Int>, Unit> {

    // first is the width, second the height
    override fun invoke(size: Pair<Int, Int>) {
        this.activity.binding.header.imageView.setBitmapWidth(size.first)
        this.activity.binding.header.imageView.setBitmapHeight(size.second)
    }
}
