/*
 * Opens the home loan's transaction search (second version) against a stub bank server shared by
 * the class. Two rows are appended to the server's seeded transactions before the hub opens. The
 * summary's Compose search item then leads to TransactionSearchActivityV2, where the test checks
 * that the pager shows, that the toolbar title is not cut, that both rows are listed, and that a
 * query keeps only the matching one. Native graphics mode lays out text with real measurements,
 * which the title's ellipsis check needs.
 */
package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import nz.co.belretro.droidbanking.accountshomeloans.account.ui.HomeLoanAccountSummaryActivity;
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2;
import stubs.BankServer;

/** Job 9: the transaction searches that the summaries' search icons open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransactionSearchScreensTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The home loan's search icon opens the search (second version): its tabs list the loan's transactions. */
    @Test public void homeLoanSearchListsTheLoansTransactions() throws Exception {
        // Added before the summary opens, so its load already includes them; they sit 3 and 40
        // days before today.
        server.state.getAsJsonArray("transactions").add(transaction("HL01", "A0000005", 3, -1850.0, "Loan repayment"));
        server.state.getAsJsonArray("transactions").add(transaction("HL02", "A0000005", 40, 2500.0, "Lump sum from Kiri"));
        HomeLoanAccountSummaryActivity summary =
                LoansSteps.openAccount(HubSteps.openHub(server), "Home loan", HomeLoanAccountSummaryActivity.class);
        // Waits until the Compose summary shows any text, so the search item exists before it is
        // clicked.
        idleUntil(() -> !LoansSteps.composeTexts(summary).isEmpty());
        DeviceLauncher.clickCompose(summary, summary.getString(R.string.Search_Menu_Name));
        TransactionSearchActivityV2 search = LoginSteps.next(TransactionSearchActivityV2.class);
        HubSteps.settle();
        // The tabs' pager holder being visible shows that the search is listing rows.
        assertTrue(search.binding.pagerHolder.getVisibility() == View.VISIBLE);
        // the bar's title shows whole beside the Search item (its placeholder icon)
        android.widget.TextView title = HubSteps.views(search, android.widget.TextView.class).stream()
                .filter(v -> "Search transactions".contentEquals(v.getText())).findFirst().get();
        // An ellipsis count of zero on the first line means the title is shown whole.
        assertTrue("title cut", title.getLayout().getEllipsisCount(0) == 0);
        List<String> shown = DeviceLauncher.texts(search);
        assertTrue(shown.toString(), shown.contains("Loan repayment") && shown.contains("Lump sum from Kiri"));

        // a query keeps the rows that match it
        search.findViewById(R.id.action_search).performClick(); // the Search item, shown as its icon
        ((android.widget.EditText) search.findViewById(R.id.search_src_text)).setText("kiri");
        // Lets the typed query reach the list before it is read.
        HubSteps.settle();
        shown = DeviceLauncher.texts(search);
        // "kiri" matches "Lump sum from Kiri" regardless of case, while "Loan repayment" has no
        // such text and drops out.
        assertTrue(shown.toString(), shown.contains("Lump sum from Kiri") && !shown.contains("Loan repayment"));
    }

    /**
     * Builds a row in the shape of the server's seeded transactions; the same text goes into both
     * description and otherPartyName, so the row reads the same whichever field the screen shows.
     */
    private static com.google.gson.JsonObject transaction(String id, String account, int daysAgo, double amount, String text) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("id", id);
        row.addProperty("accountId", account);
        row.addProperty("daysAgo", daysAgo);
        row.addProperty("amount", amount);
        row.addProperty("description", text);
        row.addProperty("otherPartyName", text);
        row.addProperty("typeCode", "TFR");
        row.addProperty("typeDescription", "Transfer");
        return row;
    }
}
