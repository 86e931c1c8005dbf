/*
 * Declares the injection points for the term-deposit screens: one method per fragment or activity
 * type, each filling that object's fields from the graph held by TermDepositComponentImpl. Callers
 * reach it through TermDepositComponentHolder.getComponent(). In the implementation, fragment
 * methods set a screen tracker and a view-model factory. Activity methods set AppComponent's
 * Action plus two view-model factory fields that receive one shared instance. Adding a screen
 * means adding a method here and implementing it there.
 */
package app.di15;

import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.AtMaturityFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.BeforeYouBeginFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.NorleLorInstructionsActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestConfirmationFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestControllerFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestInterestFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestPrincipalFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.ReinvestTermFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.ui.NorleLorActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.ChooseTermFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.InterestFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.MaturityOptionsFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.OpenTermDepositFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.open.ui.PrincipalFragment;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.ui.OpenTermDepositActivity;

public interface TermDepositComponent {
    void injectChooseTermFragment(ChooseTermFragment chooseTermFragment);

    void injectInterestFragment(InterestFragment interestFragment);

    void injectReinvestControllerFragment(ReinvestControllerFragment reinvestControllerFragment);

    void injectBeforeYouBeginFragment(BeforeYouBeginFragment beforeYouBeginFragment);

    /**
     * Targets the openv2 activity; besides the shared fields it also receives the language
     * configuration and the V2 term-deposit logger.
     */
    void injectOpenTermDepositActivity(OpenTermDepositActivity openTermDepositActivity);

    void injectTermDepositAccountDetailsFragment(TermDepositAccountDetailsFragment termDepositAccountDetailsFragment);

    void injectPrincipalFragment(PrincipalFragment principalFragment);

    void injectReinvestConfirmationFragment(ReinvestConfirmationFragment reinvestConfirmationFragment);

    void injectAtMaturityFragment(AtMaturityFragment atMaturityFragment);

    void injectOpenTermDepositFragment(OpenTermDepositFragment openTermDepositFragment);

    /**
     * Receives the language configuration like the openv2 activity, but no logger.
     */
    void injectNorleLorActivity(NorleLorActivity norleLorActivity);

    void injectMaturityOptionsFragment(MaturityOptionsFragment maturityOptionsFragment);

    /**
     * Targets the older open.ui activity with the same simple name, hence the fully qualified
     * parameter; it gets no language configuration.
     */
    void injectLegacyOpenTermDepositActivity(nz.co.belretro.droidbanking.accountstermdeposits.open.ui.OpenTermDepositActivity openTermDepositActivity);

    void injectReinvestPrincipalFragment(ReinvestPrincipalFragment reinvestPrincipalFragment);

    void injectReinvestInterestFragment(ReinvestInterestFragment reinvestInterestFragment);

    void injectReinvestTermFragment(ReinvestTermFragment reinvestTermFragment);

    void injectNorleLorInstructionsActivity(NorleLorInstructionsActivity norleLorInstructionsActivity);
}
