/*
 * Sets the activity title to the given text; a null title is passed through as is.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class SetTitleAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<String?, Unit> {

    override fun invoke(title: String?) {
        this.activity.setTitle(title)
    }
}
