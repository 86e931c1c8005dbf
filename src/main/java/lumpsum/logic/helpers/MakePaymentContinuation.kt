/*
 * Submits a lump-sum payment for the loan facility as a suspend extension on LumpsumViewModel and
 * reports the outcome through statusPanelEvent. A failed response is sorted by its first error
 * code into an insufficient-funds message, a daily-limit message or a generic server error. A
 * successful response sets paymentMade, logs an analytics event built from lastAssessment, clears
 * the loan's pending state and refetches accounts. A second step then refreshes the session and
 * rebinds the transactions contract. The exception handlers read paymentMade to tell an error
 * before the payment succeeded from one after it, so a late error still reports success.
 */
package lumpsum.logic.helpers

import analytics.AnalyticsEvent
import com.google.gson.Gson
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ErrorCode
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ErrorsDTO
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.OperationType
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import timber.log.Timber

suspend fun LumpsumViewModel.makePayment(amount: String, paymentReference: String?) {
    try {
        // Reset first so that an exception thrown before a successful response is reported as a
        // failure by the handlers below.
        paymentMade = false
        val result = businessLendingService
            .submitLumpsumPayment(
                loanAccount.loanDetails.facility.accountNumber!!,
                createAssessmentDto(
                    amount,
                    OperationType.PAYMENT,
                    paymentReference
                )
            )
        // If reading or parsing the error body below throws, the general handler catches it with
        // paymentMade still false and shows the server error.
        if (!result.isSuccessful) {
            statusPanelEvent.value = failureCompletionParams
            Timber.e("error calling businessloans payment endpoint, code == ${result.code()}")

            // Handle insufficient funds
            val errorsDto = Gson().fromJson(result.errorBody()?.string(), ErrorsDTO::class.java)
            // Only the first error in the list decides which message is shown; any later errors
            // are ignored.
            if (errorsDto.errors.isNotEmpty() && errorsDto.errors[0].code === ErrorCode.INSUFFICIENTFUNDS) {
                // A value of -1 means no source account is selected, which gives a null account
                // and a null name argument for the message.
                val account = if (selectedFromAccountId == -1) null else accounts[selectedFromAccountId]
                delayer.delay(
                    BundleUtil(
                        this,
                        R.string.Lumpsum_Error_Funds_Title,
                        application.getString(R.string.Lumpsum_Error_Funds, account?.name)
                    ),
                    750
                )
                // Each error branch returns, so the session refresh step after this try block runs
                // only after a successful submission.
                return
            }
            // Handle daily payment limit exceeded
            if (errorsDto.errors.isNotEmpty() &&
                errorsDto.errors[0].code === ErrorCode.DAILYLUMPSUMTRANSACTIONSEXCEEDED
            ) {
                showError(
                    R.string.Lumpsum_Error_NumberOfTrans_Title,
                    R.string.Lumpsum_Error_NumberOfTrans
                )
                return
            }
            showError(
                R.string.BusinessLoan_Error_Server_Title,
                R.string.BusinessLoan_Error_Server
            )
            return
        } else {
            // Set before the analytics and refresh work, so an exception from any of them still
            // ends with the success panel.
            paymentMade = true
            val eventBuilder = AnalyticsEvent.Builder()
            eventBuilder.setEventName("businessLoansLumpSumPayment:4.result")
            eventBuilder.putData(
                "loanAccountNumber",
                loanAccount.accountNumber
            )
            eventBuilder.putData("eventOrigin", "User")
            eventBuilder.putData("lumpSumAmount", amount)
            eventBuilder.putData(
                "isMaturing",
                lastAssessment?.isMaturingLoan.toString()
            )
            eventBuilder.putData(
                "newExpectedEndDate",
                lastAssessment?.futureLoanState?.maturityDate?.toString(
                    "yyyy-MM-dd"
                )
            )
            eventBuilder.putData(
                "newLoanBalance",
                formatAmount(lastAssessment?.futureLoanState?.balance)
            )
            eventBuilder.putData(
                "newFinalPayment",
                formatAmount(lastAssessment?.futureLoanState?.finalRepaymentAmount)
            )
            eventBuilder.putData(
                "yearsSaved",
                calculateYearsSaved(
                    lastAssessment?.currentLoanState?.maturityDate,
                    lastAssessment?.futureLoanState?.maturityDate
                )
            )
            eventBuilder.putData(
                "interestSaved",
                formatAmount(lastAssessment?.interestToMaturityDifference)
            )
            eventBuilder.putData(
                "arrearsBalance",
                formatAmount(lastAssessment?.currentLoanState?.arrears?.total)
            )
            eventBuilder.log(analytics)

            Timber.d(
                "LumpsumViewModel: Logging Lumpsum payment -Confirm/Cancel- for BF01 account %s",
                loanAccount.accountNumber
            )

            // Clears the in-progress markers on the local loan object before the account refetch
            // below.
            loanAccount.paymentInProgress = false
            loanAccount.pendingTransaction = null

            // Remove a maturing loan account from the account list
            if ((lastAssessment?.isMaturingLoan) == true) {
                // When the repository has no current list, the removal is skipped without error.
                accountRepository.currentAccountList?.let {
                    Timber.d(
                        "LumpsumViewModel: Removing BF01 account %s",
                        loanAccount.accountNumber
                    )
                    it.removeAccount(loanAccount)
                }
            }
            accountSource.fetchAccounts()
        }
    } catch (e: NoInternetConnectionException) {
        Timber.e(
            e,
            "error calling businessloans payment endpoint payment made = $paymentMade"
        )
        // True only when the exception came after the server accepted the payment, for example
        // during analytics or the account fetch.
        if (paymentMade) {
            statusPanelEvent.value = successCompletionParams
        } else {
            statusPanelEvent.value = failureCompletionParams
            showError(
                R.string.BusinessLoan_Error_Internet_Title,
                R.string.BusinessLoan_Error_Internet
            )
        }
        return
    } catch (e: Exception) {
        Timber.e(
            e,
            "error calling businessloans payment endpoint payment made = $paymentMade"
        )
        if (paymentMade) {
            statusPanelEvent.value = successCompletionParams
        } else {
            statusPanelEvent.value = failureCompletionParams
            showError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
        }
        return
    }

    // Runs only after the success branch above, so paymentMade is true on entry and errors here
    // still show the success panel.
    try {
        accountRepository.refreshSession()

        transactionsContract.setAccount(loanAccount)
        // The success panel is shown only after the session refresh and the account rebind have
        // both completed.
        statusPanelEvent.value = successCompletionParams
    } catch (e: NoInternetConnectionException) {
        Timber.e(
            e,
            "error calling businessloans payment endpoint payment made = $paymentMade"
        )
        if (paymentMade) {
            statusPanelEvent.value = successCompletionParams
        } else {
            statusPanelEvent.value = failureCompletionParams
            showError(
                R.string.BusinessLoan_Error_Internet_Title,
                R.string.BusinessLoan_Error_Internet
            )
        }
    } catch (e: Exception) {
        Timber.e(
            e,
            "error calling businessloans payment endpoint payment made = $paymentMade"
        )
        if (paymentMade) {
            statusPanelEvent.value = successCompletionParams
        } else {
            statusPanelEvent.value = failureCompletionParams
            showError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
        }
    }
}
