package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Job 21: the hub's Activity tab. Its spend tracker lists the customer's transactions as the insights service
 * categorises them; its cash flow sums this week's money out by category, a category opens its spending and a
 * merchant there its transactions. (All seeded transactions are made today, so the week holds them on any day.)
 */
@RunWith(RobolectricTestRunner.class)
public class SpendingInsightsJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = InsightsSteps.serverWithTodaysTransactions();
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void spendTrackerAndCashFlowShowTheCategorisedSpending() throws Exception {
        PersonalFenleToActivity hub = InsightsSteps.openActivityTab(server);
        Activity tracker = InsightsSteps.tap(hub, "Spend tracker");
        List<String> feed = DeviceLauncher.texts(tracker);
        // a fee has no other party: its row is named by its type's description
        assertTrue(feed.toString(), feed.contains("Countdown Ponsonby") && feed.contains("-86.40") && feed.contains("Acme Ltd")
                && feed.contains("Monthly account fee"));
        // the average daily spend leaves out income and transfers (the categories the app names "Income" and
        // "Transfers"): today's purchases (the card's too), payment and fee less the interest, 482.54
        assertTrue(feed.toString(), feed.contains("482.54"));
        // today's group is headed by its date, then the word (they ran together: 'Wed 16 DecToday')
        assertTrue(feed.toString(), feed.stream().anyMatch(s -> s.matches(".*\\d \\w{3} Today")));
        // its category filter opens with a switch for each category
        HubSteps.click(tracker, "All categories");
        HubSteps.settle();
        android.view.View filter = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> groceries = new java.util.ArrayList<>();
        filter.findViewsWithText(groceries, "Groceries", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!groceries.isEmpty() && InsightsSteps.viewOf(filter, androidx.appcompat.widget.SwitchCompat.class) != null);
        // scrolled to its end, the header cells it reuses show the later sections' titles
        for (int i = 0; i < 10; i++) {
            InsightsSteps.viewOf(filter, androidx.recyclerview.widget.RecyclerView.class).scrollBy(0, 300);
        }
        HubSteps.frames(tracker);
        java.util.ArrayList<android.view.View> nonSpending = new java.util.ArrayList<>();
        filter.findViewsWithText(nonSpending, "Non-spending", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(DeviceLauncher.texts(tracker).toString(), !nonSpending.isEmpty());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // a touch on Weekly (the selector takes the option under the finger; a click without a place selects none)
        // groups the feed by week: each group's total is the week's actual spend, headed by its seven days
        InsightsSteps.touch(tracker, "Weekly");
        feed = DeviceLauncher.texts(tracker);
        assertTrue(feed.toString(), feed.contains("Actual spend, weekly") && !feed.contains("Actual spend, daily")
                && feed.stream().anyMatch(s -> s.matches("\\w{3} \\d\\d \\w{3} - \\w{3} \\d\\d \\w{3}")));

        Activity cashFlow = InsightsSteps.tap(hub, "Cashflow");
        List<String> week = DeviceLauncher.texts(cashFlow);
        // money in 2,450.00 salary + 900.00 transfers (200.00 of them paid to the card) + 12.31 interest; out the
        // account's four purchases, payment and fee, the card's four purchases and the 200.00 transfer
        assertTrue(week.toString(), week.contains("3,362.31") && week.contains("694.85"));
        // the tip takes its content's height, so the week's totals show under it
        android.view.View tip = InsightsSteps.viewOf(cashFlow.getWindow().getDecorView(),
                nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction.class);
        assertTrue(tip.getHeight() + " of " + cashFlow.getWindow().getDecorView().getHeight(),
                tip.getHeight() < cashFlow.getWindow().getDecorView().getHeight() / 2);
        // its "Got it" puts it away
        HubSteps.click(cashFlow, cashFlow.getString(nz.co.belretro.droidbanking.activity.R.string.CashFlow_Notification_ButtonText));
        assertTrue(!tip.isShown());
        assertEquals(week.toString(), "2,450.00", week.get(week.indexOf("Income") + 1));
        Activity income = InsightsSteps.tap(cashFlow, "Income");
        assertTrue(DeviceLauncher.texts(income).toString(), DeviceLauncher.texts(income).contains("1 transaction"));
        List<String> acme = DeviceLauncher.texts(InsightsSteps.tap(income, "Acme Ltd"));
        // its header: the name, under it the count and period, then the total in the amount's place
        assertTrue(acme.toString(), acme.get(acme.indexOf("Acme Ltd") + 1).startsWith("1 transaction \u2022 "));
        assertEquals(acme.toString(), "2,450.00", acme.get(acme.indexOf("Acme Ltd") + 2));
    }
}
