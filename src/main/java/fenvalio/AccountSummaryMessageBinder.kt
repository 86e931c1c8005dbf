/*
 * Wraps the account details fragment as a function that takes a summary message model and sets it
 * on the fragment's message view.
 */
package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountDetailsFragment
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel

class AccountSummaryMessageBinder(private val fragment: ZensaZoAccountDetailsFragment) : (AccountSummaryMessageModel) -> Unit {

    override fun invoke(accountSummaryMessageModel: AccountSummaryMessageModel) {
        // The model goes through the fragment's view binding straight to the message view.
        fragment.viewBinding.messageView.setModel(accountSummaryMessageModel)
    }
}
