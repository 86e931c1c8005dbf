/*
 * Runs when the transfer success animation ends and decides whether the transfer screen closes or
 * resets for another transfer. It clears the animation event first. It then closes when the
 * session is invalid or when the transfer did not start from the navigation drawer. Only a
 * navigation-drawer origin with a valid session rebuilds permissions, state, form and accounts for
 * a fresh transfer.
 */
package nz.co.belretro.droidbanking.payments.transfer.logic

import logging.Logger
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class TransferSuccessCallback(@JvmField val viewModel: TransferViewModel) :
    SGConfirmationBottomSheet.StatusPanelParameters.AnimationEndListener {

    override fun onAnimationEnd() {
        Logger.tag("TransferViewModel")
        Logger.d("onSuccessAnimationEndCallback")
        viewModel.animationEndEvent.value = null

        val accountRepository = viewModel.accountRepository
        if (!accountRepository.isSessionValid()) {
            Logger.tag("TransferViewModel")
            Logger.d("onSuccessAnimationEndCallback: session invalid, finishing")

            viewModel.closeEvent.value = null
        } else if (viewModel.state.origin == PaymentsAddressable.TransferArguments.Origin.NavDrawer) {
            // Both account selections are reapplied with their funds-transfer permission. The from
            // selection is passed true and the to selection is passed false.
            viewModel.setAccountPermission(
                viewModel.fromAccountSelection,
                Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM,
                true
            )
            viewModel.setAccountPermission(
                viewModel.toAccountSelection,
                Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO,
                false
            )
            // The state is reset to fresh-screen values: the date comes from the repository's last
            // update time, the frequency is the default, statement details are empty, editing is
            // off, and the stage is the first one.
            viewModel.state.paymentDate =
                accountRepository.lastUpdateDateTime
            viewModel.state.frequency =
                viewModel.paymentFrequencyProvider.default
            viewModel.state.statementDetails = StatementDetailsPcr()
            viewModel.state.isEditing = false
            viewModel.state.step = TransferViewModel.StageFrom(0)

            viewModel.resetForm()
            viewModel.clearErrors()
            viewModel.loadAccounts()

            // This is written after resetForm, clearErrors and loadAccounts, so the particulars
            // cell ends up showing the formatted, freshly emptied statement details.
            viewModel.formState.particularsCell.value.set(
                viewModel.formatter.formatPcr(viewModel.state.statementDetails)
            )
        } else viewModel.closeEvent.value = null
    }
}
