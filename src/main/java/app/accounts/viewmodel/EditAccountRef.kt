/*
 * Kebab-menu action that, for a loaded loan account, logs the EditAccount item and publishes an
 * intent for the edit-account screen via editAccountIntent; with no loan account it does nothing.
 */
package app.accounts.viewmodel

import app.documents.drameza.ImageSelectionIntentBuilder
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountWrapperActivityV2

class EditAccountRef(
    private val viewModel: BusinessAccountSummaryViewModelV2,
) : () -> Unit {
    override fun invoke() {
        viewModel.loanAccount()?.let {
            viewModel.logKebabMenuItem(it, "EditAccount")
            val androidFacade = viewModel.androidFacade
            val intent = androidFacade.newIntentForClass(
                viewModel.application, EditAccountWrapperActivityV2::class.java
            )
            // Attaches viewModel.accountHash as a string extra through the builder before the
            // intent is published.
            ImageSelectionIntentBuilder(intent, androidFacade)
                .putString("EABWV2AH", viewModel.accountHash)
            viewModel.editAccountIntent.setValue(intent)
        }
    }
}
