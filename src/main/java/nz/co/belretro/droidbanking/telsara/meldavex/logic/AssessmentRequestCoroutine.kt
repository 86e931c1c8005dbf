/*
 * Adds a suspending request on MeldaVexViewModel that asks the business lending service to assess
 * a changed repayment amount. It first drops any earlier assessment state and sends the amount as
 * an assessment operation. It then re-enables the amount stepper and reports to
 * assessmentListener: onAssessmentCompleted with the returned data on a successful response, or
 * onAssessmentNotRequired plus a server error dialog otherwise. Thrown errors are split into
 * no-connection and other cases, and resetAfterRequest runs last on every path.
 */
package nz.co.belretro.droidbanking.telsara.meldavex.logic

import logging.Logger
import java.math.BigDecimal
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentOperationType
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException as NetworkRequestException
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel

suspend fun MeldaVexViewModel.requestChangeRepaymentAssessment(newAmount: Double, dataEntryType: SGAmountStepperModel.DataEntryType) {

    try {

        Logger.debug("MeldaVexViewModel: RepaymentAmountChanged: Clearing out pending assessment data for newAmount=$newAmount" )

        // Old results are cleared before the call, so nothing from a previous amount survives if
        // this request fails or throws.
        pendingAssessment = null
        pendingAmount = newAmount
        assessmentResult = null
        clearAssessmentData()

        Logger.debug("MeldaVexViewModel: RepaymentAmountChanged: API request for ==> $newAmount")

        // The `!!` on enterpriseAccountId throws when it is null, and that lands in the general
        // Exception handler below, which shows the server error.
        val apiResponse = businessLendingService.changeRepayment(
                loanAccount.enterpriseAccountId!!,
                ChangeRepaymentAssesmentDto(
                        amount = BigDecimal(MeldaVexViewModel.decimalFormat.format(newAmount)),
                        operationType = ChangeRepaymentOperationType.ASSESMENT,
                        assessmentId = null
                )
        )
        val serviceResponse = apiResponse.response

        Logger.debug("MeldaVexViewModel: RepaymentAmountChanged: API request for $newAmount result <== ${serviceResponse.code()}")

        // These steps run for both successful and unsuccessful responses, but they are skipped
        // when the call throws.
        formState.amountStepperModel.setEditableState(SGAmountStepperModel.EditableState.Enabled)
        isAssessing = false
        errorLiveData.value = null

        if (serviceResponse.isSuccessful) {
            assessmentResult = apiResponse.data
            assessmentListener?.onAssessmentCompleted(assessmentResult, loanAccount)

        } else {
            assessmentListener?.onAssessmentNotRequired()
            Logger.error("MeldaVexViewModel: error calling businessLoans assessment endpoint, code == ${serviceResponse.code()}")
            showErrorDialog(
                    titleResId = R.string.BusinessLoan_Error_Server_Title,
                    message = app.getString(R.string.BusinessLoan_Error_Server)
            )
        }

    } catch (e: NetworkRequestException) {

        showError(e, R.string.BusinessLoan_Error_Internet_Title, R.string.BusinessLoan_Error_Internet)

    } catch (e: Exception) {

        showError(e, R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)

    } finally {

        // This is in finally, so it runs after a success, after an error response, and after
        // either exception path.
        resetAfterRequest(newAmount, dataEntryType)
    }
}
