/*
 * Runs the card's paginated transaction search against one stub bank server shared by the class,
 * with the server's paginated-transaction flag switched on before any test starts the app. The
 * test opens the credit card summary, taps its search item, waits for the Compose list to load,
 * types a query and checks that only the matching row remains, then opens that row's details. The
 * server is closed after the class.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsHostActivity;
import nz.co.belretro.droidbanking.transactions.searchpagination.ui.TransactionSearchPaginationActivity;
import stubs.BankServer;

/**
 * Job 9 under the paginated-transaction flag (set before the app first reads its flags, which it keeps for the run):
 * the card's search icon opens the paginated search, whose tabs list what the card's summary loaded; the query narrows
 * them, and a row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionSearchPaginationTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // Keep this in the class setup: set inside the test, after the app has read its flags, the
        // paginated search would not be the one opened.
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("paginated-transaction", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void searchNarrowsTheCardsTransactionsAndOpensOne() throws Exception {
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        DeviceLauncher.clickCompose(summary, summary.getString(R.string.menu_item_search));
        Activity search = LoginSteps.next(TransactionSearchPaginationActivity.class);
        // The query is typed only once a seeded row shows, so the narrowing checked below acts on
        // the loaded list and not on an empty one.
        LoginSteps.idleUntil(() -> DeviceLauncher.composeTexts(search).contains("Air New Zealand"));
        DeviceLauncher.typeCompose(search, "unichem");
        HubSteps.settle();
        List<String> shown = DeviceLauncher.composeTexts(search);
        // Typed in lower case, "unichem" still finds "Unichem Pharmacy", and the footer reports
        // one match.
        assertTrue(shown.toString(), shown.contains("Unichem Pharmacy") && shown.contains("-$45.40")
                && shown.contains("1 found, no older transactions"));
        assertFalse(shown.toString(), shown.contains("Air New Zealand"));

        DeviceLauncher.clickCompose(search, "Unichem Pharmacy");
        // The details screen is brought up from the intent that the row's click started.
        Activity details = HubSteps.start(TxSteps.started());
        assertEquals(TransactionDetailsHostActivity.class, details.getClass());
        assertTrue(DeviceLauncher.texts(details).contains("Unichem Pharmacy"));
    }
}
