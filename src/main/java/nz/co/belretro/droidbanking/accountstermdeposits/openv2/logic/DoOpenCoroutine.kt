/*
 * Opens a term deposit from the current UI state and records the outcome in uiState.loadingState.
 * An SD product yields OpenSuccessStaffRate with its rate, any other product FinishedSuccess, and
 * any failure OpenError.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic

import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.LoadingState

suspend fun OpenTermDepositViewModel.doOpen() {
    try {
        // Requires a selected rate, account and interest settings. A customerNumber that is not an
        // Int throws, and that lands in the OpenError branch.
        val termDepositDto = openDepositUseCase.openTermDeposit(
            customerNumber.toInt(),
            uiState.value.amount,
            uiState.value.selectedRate!!,
            uiState.value.selectedAccount!!.accountNumber,
            uiState.value.interestSettings!!,
            uiState.value.maturitySettings
        )

        logger.onSuccess(termDepositDto)
        if (termDepositDto.isSdProduct()) {
            // A null rate stays null instead of failing.
            val rate = termDepositDto.rate?.let { BigDecimal.valueOf(it) }
            uiState.update {
                it.copy(
                    loadingState = LoadingState.OpenSuccessStaffRate,
                    staffRate = rate
                )
            }
        } else {
            uiState.update {
                it.copy(
                    loadingState = LoadingState.FinishedSuccess
                )
            }
        }

    } catch (e: CancellationException) {
        // Rethrows cancellation, so a cancelled open is not reported as OpenError.
        throw e
    } catch (e: Throwable) {
        logger.onError(e)
        uiState.update {
            it.copy(loadingState = LoadingState.OpenError)
        }
    }
}
