/*
 * Fetches the personal finance status once, when invoked from a coroutine, and seeds the settings
 * sheet from it. A returned status is stored in the session and passed to handleFinancialStatus.
 * An unsuccessful response or empty body adds a plain error cell, and an exception is logged and
 * adds a warning cell with a learn-more action.
 */
package app.balances.di

import logging.Logger
import nz.co.belretro.droidbanking.activity.R

class InitialiseUiCoroutine(
    private val viewModel: SettingsBottomSheetV2ViewModel
) {
    suspend operator fun invoke(){
        try {
            val personalFinancialManagementFlow = viewModel.personalFinancialManagementService
                .getStatus()
                .takeIf { it.isSuccessful }
            val status = personalFinancialManagementFlow?.body()

            if (status != null) {
                viewModel.sessionProvider.setPfmStatus(status)
                viewModel.handleFinancialStatus(status)
            } else {
                viewModel.addInfoCell(viewModel.app.getString(R.string.SettingsBottomSheet_Activity_Error), null)
            }
        } catch (e: Exception) {
            Logger.log.e(e)
            viewModel.addInfoCell(
                text = viewModel.app.getString(R.string.SettingsBottomSheet_Activity_Warning),
                action = viewModel.app.getString(R.string.SettingsBottomSheet_LearnMore)
            )
        }
    }
}
