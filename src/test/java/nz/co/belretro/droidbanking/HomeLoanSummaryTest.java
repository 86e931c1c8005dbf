package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState;
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Job 14: after log-in, tapping the home loan ("Home loan") in the hub's account list opens the home-loan summary, which shows
 * what the server replacement computes from the seeded loan (stubs/data.json "homeLoans" and the account):
 * principal paid 480,000.00 - 350,000.00 = 130,000.00, the FlyBuys number in groups of four, and an expected end
 * (31 Mar 2046) 3 years and 3 months before the documented one (30 Jun 2049). Back from it, the hub's account list,
 * built again as the hub resumes, shows the accounts (the summary's repository has marked the loan's details loaded).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLoanSummaryTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void summaryShowsTheLoansProgressFromTheServer() throws Exception {
        // The summary opens over the hub, which pauses and stops, so going back resumes it.
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        ShadowChoreographer.setPaused(true);
        LoansSteps.tapAccount(hub, "Home loan");
        HomeLoanAccountSummaryActivity summary = (HomeLoanAccountSummaryActivity) HubSteps.open(TxSteps.started());
        idleUntil(() -> summary.viewModel.getUiState() instanceof AccountScreenState.ContentState
                && ((AccountScreenState.ContentState) summary.viewModel.getUiState()).getDetailsState() instanceof DetailsState.InformationState);
        List<String> shown = LoansSteps.composeTexts(summary);
        assertTrue(shown.toString(), shown.contains("6014 3555 1234 5678"));
        assertTrue(shown.toString(), shown.contains("$130,000.00") && shown.contains("of $480,000.00 original principal"));
        assertTrue(shown.toString(), shown.contains("3 years, 3 months early compared with the documented end date of 30 Jun 2049"));
        // its own top bar, with no second action bar above it, and its more icon to tap
        assertTrue(summary.getSupportActionBar() == null);
        DeviceLauncher.clickCompose(summary, summary.getString(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Detail_Menu_Item_More));
        hub = HubSteps.back(summary);
        List<String> accounts = DeviceLauncher.texts(hub);
        assertTrue(accounts.toString(), accounts.contains("Everyday"));
        // the list still holds the loan: a tap on its row opens its summary again
        LoansSteps.tapAccount(hub, "Home loan");
        assertEquals(HomeLoanAccountSummaryActivity.class.getName(), TxSteps.started().getComponent().getClassName());
    }
}
