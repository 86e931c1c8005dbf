/*
 * Closes the account summary activity whenever invoked, ignoring its nullable Void argument
 * entirely.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class FinishActivityAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Void?, Unit> {

    override fun invoke(ignored: Void?) {
        this.activity.finish()
    }
}
