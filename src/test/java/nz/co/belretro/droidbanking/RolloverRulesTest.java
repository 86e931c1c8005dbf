package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet.StatusPanelParameters;
import stubs.BankServer;

/**
 * Job 15's error path: when the bank refuses the rollover instruction (its rates were withdrawn meanwhile), the sheet
 * shows the failure panel (makeRollover) and Confirm may be tapped again; the loan stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class RolloverRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aRefusedInstructionShowsTheFailurePanel() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        RolloverAgreeTermsActivity terms = LoansSteps.rolloverToConfirmation(server, true);
        loan.remove("rolloverRates");
        LoansSteps.tapInSheet(terms, "ConfirmationBottomSheet", "Confirm");
        idleUntil(() -> terms.viewModel.getFailureEvent().getValue() != null);
        assertEquals(StatusPanelParameters.FinishState.WARNING, terms.viewModel.getFailureEvent().getValue().getFinishState());
        assertFalse(terms.viewModel.getRollingOver());
        assertFalse(loan.has("fixedRate"));
    }

    /** Next before a rate is picked asks, on the rates shown, for one. */
    @Test public void nextWithoutARateAsksForOne() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        loan.addProperty("interestStructureType", "fixed");
        loan.add("rolloverRates", BankServer.fromDataFile().state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().get("rolloverRates")); // as seeded: the case above withdraws them
        android.app.Activity rates = HubSteps.start(LoansSteps.fromLoanSummary(server, "Fix your rate"));
        idleUntil(() -> HubSteps.views(rates, android.widget.RadioButton.class).size() == 2);
        HubSteps.views(rates, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction.class).get(0).performClick();
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(rates).toString(), DeviceLauncher.texts(rates).contains("Please choose a rate."));
    }
}
