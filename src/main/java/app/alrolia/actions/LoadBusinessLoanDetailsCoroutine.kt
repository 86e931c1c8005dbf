/*
 * Starts loading details for one term loan through the view model's businessLoanLoader, and logs
 * both the attempt and any failure under the same tag.
 */
package app.alrolia.actions

import logging.Logger
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount

class LoadBusinessLoanDetailsCoroutine(
    val loan: TermLoanAccount,
    val viewModel: AlroLiaComposeViewModel
) {
    operator fun invoke() = with(viewModel) {

        try {
            Logger.instance.apply {
                setTag("AlroLiaComposeViewModel")
                debug("Attempting to load details for business loan '${loan.getDefaultName()}', hash=${loan.getAccountHash()}")
            }
            // The listener is attached before the call below, so whatever the loader reports
            // reaches businessLoanListener.
            businessLoanLoader.setListener(businessLoanListener)
            businessLoanLoader.showError(loan.getAccountHash())
        } catch (e: Exception) {
            Logger.instance.apply {
                setTag("AlroLiaComposeViewModel")
                error(e,"Unable to load details for business loan '${loan.getDefaultName()}'")
            }
        }
    }
}
