package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity;
import stubs.BankServer;

/**
 * Job 15's ways in: with the home-loan redesign off, the loan's summary (PersonalAccountSummaryActivity) shows its
 * details' actions where the loan links to them. "Lump sum" opens the lump-sum payment into that loan
 * (LumpSumNavigator); a fixed loan that may roll over gets the bubble whose "Choose a new rate" opens the rollover's
 * rates (HomeLoanRolloverActivityLauncher). The repayment change and the row's "Fix your rate" are reached the same
 * way in ChangeRepaymentJobTest and RolloverJobTest (LoansSteps.fromLoanSummary).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLoanActionsJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void lumpSumOpensForTheLoan() throws Exception {
        LumpSumActivity screen = (LumpSumActivity) HubSteps.start(LoansSteps.fromLoanSummary(server, "Lump sum"));
        assertEquals("0123460", screen.viewModel.getHomeLoanAccountId());
        assertFalse(screen.isFinishing());
        // the from tile, tapped on its placeholder, opens the account picker; the account picked comes back to the tile
        HubSteps.click(screen, screen.getString(R.string.HomeLoan_LumpSum_Button_Select_Account));
        android.content.Intent pick = TxSteps.started();
        Activity picker = HubSteps.start(pick);
        HubSteps.click(picker, "Rainy day");
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        HubSteps.frames(screen);
        // each tile shows its account under its title
        java.util.List<String> shown = DeviceLauncher.texts(screen);
        assertEquals(shown.toString(), "Rainy day", shown.get(shown.indexOf("From") + 1));
        assertEquals(shown.toString(), "Home loan", shown.get(shown.indexOf("To") + 1));
    }

    @Test public void fixedLoansBubbleOpensTheRates() throws Exception {
        server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject().addProperty("interestStructureType", "fixed");
        Activity rates = HubSteps.start(LoansSteps.fromLoanSummary(server, "Choose a new rate"));
        assertEquals(RolloverChooseRateActivity.class, rates.getClass());
        LoginSteps.idleUntil(() -> HubSteps.views(rates, android.widget.RadioButton.class).size() == 2);
    }
}
