package assessment;

import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentResultDto;

/**
 * Told how a business loan's lump-sum assessment goes: not needed, started, or done (with the bank's result and the
 * loan). The business-loan counterpart of AssessmentListener.
 */
public interface AssessmentPanelListener {
    void onAssessmentNotRequired();

    void onAssessmentStarted();

    void onAssessmentCompleted(LumpsumAssesmentResultDto result, TermLoanAccount account);
}
