/*
 * Finishes the account summary activity when invoked and ignores its nullable Void argument.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity

class FinishActivityFunction(
    private val activity: AccountSummaryActivity
) : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
        activity.finish()
    }
}
