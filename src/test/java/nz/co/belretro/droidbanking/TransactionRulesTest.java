package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events2.SearchQuery;
import app.injection.PersonalDaggerHelper;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import stubs.BankServer;

/**
 * The rules the account summary's transaction list rests on: its error and empty states, whose search it takes, and
 * a cleared search.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionRulesTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** One log-in (the app starts once per test class); each account's summary opened from the hub in turn. */
    @Test public void failedAndEmptyListsSayWhyAndSearchKeepsToItsAccount() throws Exception {
        // the bank can't answer for Holiday fund
        server.route("GET /api/accounts/A0000002/transactions", (s, r) -> new BankServer.Status(503, "{}"));
        PersonalAccountSummaryActivity summary = TxSteps.openAccount(server, "Holiday fund");
        assertTrue(DeviceLauncher.texts(summary).contains(summary.getString(R.string.transummactivity_transactionsunavailable)));

        // the bank holds none for Rainy day
        JsonArray seeded = server.state.getAsJsonArray("transactions");
        for (int i = seeded.size() - 1; i >= 0; i--) {
            if ("A0000003".equals(seeded.get(i).getAsJsonObject().get("accountId").getAsString())) {
                seeded.remove(i);
            }
        }
        summary = open(summary, "Rainy day");
        assertTrue(DeviceLauncher.texts(summary).contains(summary.getString(R.string.TransactionList_NoTransactions)));

        // a purchase the bank sends with no reference (null) is listed, and so is the one after it
        String today = java.time.LocalDate.now().toString();
        server.route("GET /api/accounts/A0000002/transactions", (s, r) -> new BankServer.Status(200, "{\"transactions\":["
                + "{\"transactionIdentifier\":\"N1\",\"date\":\"" + today + "\",\"amount\":-4.2,\"description\":\"Kiosk\","
                + "\"fromStatementDetails\":{\"reference\":null}},"
                + "{\"transactionIdentifier\":\"N2\",\"date\":\"" + today + "\",\"amount\":-7,\"description\":\"Bakery\"}]}"));
        summary = open(summary, "Holiday fund");
        assertTrue(DeviceLauncher.texts(summary).toString(), DeviceLauncher.texts(summary).containsAll(List.of("Kiosk", "Bakery")));

        // a search arriving for another account (Holiday fund's, still on its way) leaves Everyday's list as it is;
        // one for Everyday filters it
        summary = open(summary, "Everyday");
        SessionStateListener bus = PersonalDaggerHelper.getAppComponent().sessionStateListener();
        bus.post(new SearchQuery("A0000002", "countdown"));
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(summary);
        assertTrue(shown.toString(), shown.contains("Cafe Aroha"));
        bus.post(new SearchQuery("A0000001", "no such shop"));
        HubSteps.settle();
        assertFalse(DeviceLauncher.texts(summary).contains("Cafe Aroha"));
        // clearing the search brings the whole list back
        bus.post(new SearchQuery("A0000001", ""));
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(summary).contains("Cafe Aroha"));

        // a purchase's details show the particulars of its statement
        android.app.Activity details = TxSteps.tap(summary, "Countdown Ponsonby");
        shown = DeviceLauncher.texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of(
                details.getString(nz.co.belretro.droidbanking.transactions.R.string.TransactionDetailsItem_Particulars), "4835****1234")));
    }

    /** Back to the hub, then another account's summary. */
    private static PersonalAccountSummaryActivity open(PersonalAccountSummaryActivity from, String nickname) throws Exception {
        LoansSteps.tapAccount(HubSteps.back(from), nickname);
        return (PersonalAccountSummaryActivity) HubSteps.open(TxSteps.started());
    }
}
