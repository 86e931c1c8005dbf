package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import stubs.BankServer;

/**
 * Job 8: the Everyday account's tile in the hub's list opens its summary (PersonalAccountSummaryActivity in this
 * version), which shows the account's name and number, what is available and its balance, and the transactions the
 * server holds for it, newest first,
 * each with the balance after it, under tabs for all, money in and money out; its Search item narrows them to what
 * the user types, its More item opens the account's proof.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as on a device (the amounts row)
public class EverydayAccountTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void summaryListsTheAccountsTransactionsWithTheirBalances() throws Exception {
        PersonalAccountSummaryActivity summary = TxSteps.openAccount(server, "Everyday");
        assertEquals("Everyday", summary.balanceView.getText().toString());
        List<String> shown = DeviceLauncher.texts(summary);
        // the balance rows (AccountSummaryBalancesLogic): what is available, then the balance
        assertEquals(shown.toString(), "1,520.45", shown.get(shown.indexOf("Available") + 1));
        // seeded (stubs/data.json "transactions"): Cafe Aroha -12.50 today, the balance after it the account's 1,520.45
        assertEquals("1,520.45", shown.get(shown.indexOf("Cafe Aroha") + 1));
        // at 320x470: the amounts row ends a padding under its amounts, the transactions get the screen under the tabs
        // once the header scrolls away, and the search bar waits for Search
        android.view.View amounts = summary.findViewById(R.id.AccountSummaryItemAmounts_LeftAmountContainer);
        assertEquals(amounts.getBottom() + amounts.getTop(), ((android.view.View) amounts.getParent()).getHeight());
        assertTrue(summary.viewPager.getHeight() > 300);
        assertEquals(android.view.View.GONE, summary.toolbarSearchView.getVisibility());
        // further down, two days back: Acme Ltd's salary, after which the balance was 1,520.45 + 12.50 + 86.40
        RecyclerView list = summary.getWindow().getDecorView().findViewWithTag("TransactionList0");
        list.scrollToPosition(8); // after the list's 3 fixed rows: today, Cafe Aroha, yesterday, Countdown, 2 days ago, Acme
        HubSteps.settle();
        shown = DeviceLauncher.texts(summary);
        assertEquals(shown.toString(), "1,619.35", shown.get(shown.indexOf("Acme Ltd Salary") + 1));

        // the transactions' tabs: Money in lists what came in, Money out what went out
        HubSteps.click(summary, "Money in");
        assertEquals(1, summary.viewPager.getCurrentItem());
        assertTrue(shows(summary, "TransactionList1", "Acme Ltd Salary") && !shows(summary, "TransactionList1", "Cafe Aroha"));
        HubSteps.click(summary, "Money out");
        assertTrue(shows(summary, "TransactionList2", "Cafe Aroha") && !shows(summary, "TransactionList2", "Acme Ltd Salary"));

        // Search shows as its icon, its word the description, so the bar keeps room for the title
        android.view.View search = summary.findViewById(R.id.AccountSummaryMenu_Search);
        assertEquals("Search", search.getContentDescription());
        search.performClick();
        ((android.widget.EditText) summary.findViewById(R.id.search_src_text)).setText("COUNTDOWN");
        HubSteps.settle();
        assertEquals(android.view.View.VISIBLE, summary.toolbarSearchView.getVisibility());
        // the rows it hides leave no band: the tabs sit under the search bar, the results under them
        int[] bar = new int[2], tabs = new int[2];
        summary.toolbarSearchView.getLocationInWindow(bar);
        summary.tabLayout.getLocationInWindow(tabs);
        assertEquals(bar[1] + summary.toolbarSearchView.getHeight(), tabs[1]);
        shown = DeviceLauncher.texts(summary);
        assertTrue(shown.toString(), shown.contains("Countdown Ponsonby") && !shown.contains("Cafe Aroha"));

        // More: the account's proof, fetched from the bank and opened in a PDF viewer
        org.robolectric.Shadows.shadowOf(summary).clickMenuItem(R.id.AccountSummaryMenu_More);
        HubSteps.settle();
        TxSteps.pickInSheet(summary, summary.getString(R.string.Documents_ProofOfAccount_Title));
        android.content.Intent[] pdf = new android.content.Intent[1];
        LoginSteps.idleUntil(() -> (pdf[0] = org.robolectric.Shadows.shadowOf(summary).getNextStartedActivity()) != null);
        assertEquals("application/pdf", pdf[0].getType());
    }

    /** Whether the list with the tag shows a row with the text. */
    private static boolean shows(android.app.Activity screen, String listTag, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewWithTag(listTag).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
