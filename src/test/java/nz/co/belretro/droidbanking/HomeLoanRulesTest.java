package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState;
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity;
import stubs.BankServer;

/**
 * The rules of the home-loan summary's details (job 14): when the server can't give the loan's details, only the
 * details fail (the header still shows the balance); a loyalty number of another programme than FlyBuys isn't shown,
 * and an expected end under a month before the documented one isn't shown as "early".
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLoanRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void detailsFailAloneAndShowOnlyFlyBuysAndWholeMonthsEarly() throws Exception {
        Activity hub = HubSteps.openHub(server);
        JsonArray loans = server.state.getAsJsonArray("homeLoans");
        JsonObject loan = loans.remove(0).getAsJsonObject();
        HomeLoanAccountSummaryActivity summary = open(hub);
        AccountScreenState.ContentState content = (AccountScreenState.ContentState) summary.viewModel.getUiState();
        assertEquals(DetailsState.DetailsErrorState.INSTANCE, content.getDetailsState());
        assertTrue(content.getHeaderState().getHeaderBalance(), content.getHeaderState().getHeaderBalance().contains("350,000.00"));
        summary.finish();

        loan.getAsJsonObject("loyalty").addProperty("code", "AIRP");
        loan.addProperty("maturityDate", "2049-06-10");
        loans.add(loan);
        summary = open(hub);
        DetailsState.InformationState info =
                (DetailsState.InformationState) ((AccountScreenState.ContentState) summary.viewModel.getUiState()).getDetailsState();
        assertNull(info.getDetails().getFlyBuysNumber());
        assertNull(info.getProgress().getExpectedEndDateTimeDifferenceInterval());
        assertEquals("10 Jun 2049", info.getProgress().getExpectedEndDate());
    }

    /** Taps the home loan in the hub's list and waits for the summary's details to load or fail. */
    private static HomeLoanAccountSummaryActivity open(Activity hub) throws Exception {
        HomeLoanAccountSummaryActivity summary = LoansSteps.openAccount(hub, "Home loan", HomeLoanAccountSummaryActivity.class);
        idleUntil(() -> summary.viewModel.getUiState() instanceof AccountScreenState.ContentState
                && !(((AccountScreenState.ContentState) summary.viewModel.getUiState()).getDetailsState() instanceof DetailsState.DetailsLoadingState));
        return summary;
    }
}
