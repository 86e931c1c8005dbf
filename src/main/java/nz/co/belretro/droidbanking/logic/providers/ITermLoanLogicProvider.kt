package nz.co.belretro.droidbanking.logic.providers

import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount

/** Business term-loan rules the account list and summary use (TermLoanBalloonLogic implements it). */
interface ITermLoanLogicProvider {

    /** Whether, and how urgently, a loan's balloon payment is to be shown. */
    enum class BalloonPaymentAction { NotRequired, DueWithin90Days, DueWithin60Days }

    fun getBalloonPaymentAction(account: TermLoanAccount): BalloonPaymentAction
}
