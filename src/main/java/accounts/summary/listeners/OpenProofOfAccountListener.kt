/*
 * Handles a choice in the account's action bottom sheet. It logs an analytics event, then opens
 * the proof of account on the presenter's coroutine scope. Nothing happens while the activity has
 * no presenter.
 */
package accounts.summary.listeners

import accountsummary.proofOfAccountSelected
import app.logging5.EventLoggerProvider
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment

class OpenProofOfAccountListener(
    private val activity: PersonalAccountSummaryActivity
) : SGActionBottomSheetFragment.ActionListener {

    /**
     * position is not checked, so every action opens the proof of account PDF.
     */
    override fun onActionSelected(position: Int) {
        with(activity) {
            presenter?.run {
                // Looks up the account by its hash, and the !! throws if no hash is set. An
                // account that is not found passes on as null to both the event and the selection.
                val account = mSessionProvider.getAccountByName(accountHash!!)

                EventLoggerProvider.EventBuilder()
                    .setId("ProofofAccount:OpenPDF")
                    .putData("source", "AccountKebabMenu")
                    .putData("accountType", account?.accountType)
                    .build(eventLoggerProvider)

                coroutineScope.launch {
                    proofOfAccountSelected(account)
                }
            }
        }
    }
}
