/*
 * Reports to the balloon-payment alert service that the alert dated alertDate was closed. The
 * result is only logged, so success or failure does not reach the view model. Any exception is
 * caught and logged as an error, and callers see run() complete normally.
 */
package app.accounts.viewmodel

import logging.Logger
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BalloonPaymentAlertClosedDto
import org.joda.time.DateTime

class SetBalloonPaymentAlertClosedCoroutine(
    private val viewModel: BusinessAccountSummaryViewModelV2,
    private val alertDate: DateTime,
) {
    suspend fun run() {
        try {
            val balloonPaymentAlertClosedDto = BalloonPaymentAlertClosedDto(alertDate)
            val response = viewModel.balloonPaymentAlertService.setAlertClosed(balloonPaymentAlertClosedDto)
            Logger.debug("BusinessAccountSummaryViewModelV2: launchSetBusinessLoansBalloonPaymentAlertClosed success:${response.response.isSuccessful}, balloonPaymentAlertClosedDate=${alertDate}")
        } catch (e: Exception){
            Logger.error(e, "BusinessAccountSummaryViewModelV2: launchSetBusinessLoansBalloonPaymentAlertClosed error")
        }
    }
}
