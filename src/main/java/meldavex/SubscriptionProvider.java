package meldavex;

import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentResultDto;

/**
 * Told how a business loan's repayment-change assessment goes: not needed, started, or done (with the bank's result
 * and the loan).
 */
public interface SubscriptionProvider {
    void onAssessmentNotRequired();

    void onAssessmentStarted();

    void onAssessmentCompleted(ChangeRepaymentAssesmentResultDto result, TermLoanAccount loanAccount);
}
