/*
 * Starts the change fund flow by passing the contract model to the activity's actionLauncher; the
 * result comes back through that launcher's callback.
 */
package zensazo.summary.ui

import app.zensazo.ChangeFundZensaZoContract
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class LaunchRequestAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<ChangeFundZensaZoContract.ChangeFundZensaZoContractModel, Unit> {

    override fun invoke(input: ChangeFundZensaZoContract.ChangeFundZensaZoContractModel) {
        this.activity.actionLauncher.launch(input)
    }
}
