/*
 * Decides which balloon payment prompt, if any, a term loan account should show, based on its
 * maturity date relative to now and on when account data was last refreshed. Inactive or hidden
 * loans, and loans without the balloon flag, get NotRequired. So do loans maturing more than 90
 * days out and loans refreshed within the last 90 days. All other loans get DueWithin90Days or
 * DueWithin60Days according to how soon they mature.
 */
package nz.co.belretro.droidbanking.logic.providers

import app.clock2.ClockProvider
import accounts3.AccountRepository
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider.BalloonPaymentAction
import logging.Logger

class TermLoanBalloonLogic(private val timestampProvider: ClockProvider,
                           private val sessionProvider: AccountRepository,
                           private val releaseControlProvider: ReleaseControlProvider
) : ITermLoanLogicProvider {

    override fun getBalloonPaymentAction(account: TermLoanAccount): BalloonPaymentAction {
        if (account.isActive() && account.isVisible) {
            val unprocessedBalloonFound: Boolean = account.balloonPayment

            if (unprocessedBalloonFound) {
                val loanMaturityDate = account.maturityDate
                // A balloon loan with no maturity date cannot be placed in a due window, so no
                // prompt is given.
                if (loanMaturityDate == null) {
                    val balloonPayment = BalloonPaymentAction.NotRequired
                    Logger.d("TermLoanLogicProvider.getBalloonAction: returning $balloonPayment for ${account.formattedAccountNumber} as the maturity date is surprisingly null.")
                    return balloonPayment
                }
                // A maturity exactly 90 days out is not after the cutoff, so it goes on to the
                // checks below.
                val shouldNotDisplayBalloonPayment = loanMaturityDate.isAfter(timestampProvider.now.plusDays(90))

                if (shouldNotDisplayBalloonPayment) {
                    val action = BalloonPaymentAction.NotRequired
                    Logger.d("TermLoanLogicProvider.getBalloonAction: returning $action for ${account.formattedAccountNumber} as the maturity date is after the cut-over dates.")

                    return action
                } else {
                    // The last refresh time acts as the alert closed time: a refresh within the
                    // past 90 days suppresses the prompt, while a null or older time lets it
                    // through.
                    val accountAlertClosedDateTime = sessionProvider.lastRefreshDateTime
                    if (accountAlertClosedDateTime == null) {
                        Logger.d("TermLoanLogicProvider.getBalloonPaymentAction: the alert closed date is null.")
                    } else {
                        if (accountAlertClosedDateTime.isBefore(timestampProvider.now.minusDays(90))) {
                            Logger.d("TermLoanLogicProvider.getBalloonPaymentAction: the alert closed date is before the cut-over date.")

                        } else {
                            val action = BalloonPaymentAction.NotRequired
                            Logger.d("TermLoanLogicProvider.getBalloonPaymentAction: returning $action for ${account.formattedAccountNumber} as the alert closed date is after the cut-over date.")

                            return action
                        }
                    }

                    // Example: maturity 75 days out with a last refresh 120 days ago gives
                    // DueWithin90Days, and maturity 30 days out gives DueWithin60Days.
                    if (loanMaturityDate.isAfter(timestampProvider.now.plusDays(60))) {
                        val balloonAction = BalloonPaymentAction.DueWithin90Days
                        Logger.d("TermLoanLogicProvider.getBalloonPaymentAction: returning $balloonAction for ${account.formattedAccountNumber}")

                        return balloonAction
                    }

                    // Covers maturity 60 days out or less, including dates already past, since no
                    // lower bound is checked.
                    val balloonAction = BalloonPaymentAction.DueWithin60Days
                    Logger.d("TermLoanLogicProvider.getBalloonPaymentAction: returning $balloonAction for ${account.formattedAccountNumber}")
                    return balloonAction
                }
            }
        }
        return BalloonPaymentAction.NotRequired
    }
}
