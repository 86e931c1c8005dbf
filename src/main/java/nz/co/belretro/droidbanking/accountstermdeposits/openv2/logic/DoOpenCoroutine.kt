package nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic

import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.LoadingState

suspend fun OpenTermDepositViewModel.doOpen() {
    try {
        // A missing rate, payout account or interest settings throws here, as does a non-numeric
        // customer number; the catch below handles all of them.
        val termDepositDto = openDepositUseCase.execute(
            customerNumber.toInt(),
            uiState.value.amount,
            uiState.value.termDepositRate!!,
            uiState.value.payoutAccount!!.accountNumber,
            uiState.value.interestSettings!!,
            uiState.value.maturitySettings
        )

        logger.logSuccess(termDepositDto)
        if (termDepositDto.isSdProduct()) {
            val rate = termDepositDto.rate?.let { BigDecimal.valueOf(it.toDouble()) }
            uiState.update {
                it.copy(
                    loadingState = LoadingState.OpenSuccessStaffRate,
                    rate = rate
                )
            }
        } else {
            uiState.update {
                it.copy(
                    loadingState = LoadingState.FinishedSuccess
                )
            }
        }

    } catch (e: Throwable) {
        // Every failure is logged and ends in OpenError.
        logger.logError(e)
        uiState.update {
            it.copy(loadingState = LoadingState.OpenError)
        }
    }
}
