/*
 * Starts a server whose seeded transactions are all dated today and opens the spend tracker from
 * the Activity tab. The test opens a grocery transaction's detail and moves it to another category
 * through the picker sheet, then checks both the server's recorded change and the detail's texts.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BankServer;

/**
 * Job 21, recategorising: on a transaction's detail the category row opens the category picker; the chosen category
 * goes to the insights service and the detail shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsRecategoriseTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = InsightsSteps.serverWithTodaysTransactions();
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aTransactionIsMovedToAnotherCategory() throws Exception {
        Activity feed = InsightsSteps.tap(InsightsSteps.openActivityTab(server), "Spend tracker");
        Activity detail = InsightsSteps.tap(feed, "Countdown Ponsonby");
        HubSteps.click(detail, "Groceries");
        TxSteps.pickInSheet((FragmentActivity) detail, "Eating out");

        // `mine` is a live object inside the server's state, so the wait below sees the entry the
        // server adds when the app's request arrives.
        JsonObject mine = server.state.getAsJsonObject("insights").getAsJsonObject("recategorised");
        LoginSteps.idleUntil(() -> mine.size() == 1);
        // Takes the first and only recategorised entry; the check compares its parent category's
        // key, not the label the detail shows.
        JsonObject category = mine.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(mine.toString(), "eatingOut", category.getAsJsonObject("parent").get("key").getAsString());
        assertTrue(DeviceLauncher.texts(detail).toString(), DeviceLauncher.texts(detail).contains("Eating out"));
    }
}
