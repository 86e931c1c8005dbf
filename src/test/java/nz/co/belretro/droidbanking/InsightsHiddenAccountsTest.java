/*
 * Starts the stub bank server once for the class and marks each of its insights feed accounts as
 * hidden before any test runs. The test then opens the hub's Activity tab and checks the texts
 * shown on screen.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** The Activity tab's load (ActivityCoreProvider): when the customer has hidden every feed account, no tiles load. */
@RunWith(RobolectricTestRunner.class)
public class InsightsHiddenAccountsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        JsonObject feedAccounts = server.state.getAsJsonObject("insights").getAsJsonObject("feedAccounts");
        for (String account : feedAccounts.keySet()) {
            // Each existing key is set to true, so the same accounts stay listed but all are
            // hidden; this happens in @BeforeClass, so the state has changed before the app first
            // logs in.
            feedAccounts.addProperty(account, true);
        }
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void everyFeedAccountHiddenShowsTheNoVisibleAccountsState() throws Exception {
        PersonalFenleToActivity hub = InsightsSteps.openActivityTab(server);
        List<String> shown = DeviceLauncher.texts(hub);
        // The failure message is the whole list of shown texts; the absence of "Cashflow" stands
        // for the tiles not having loaded.
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.ActivityFeed_ErrorState_NoVisibleAccounts_SubHeader))
                && !shown.contains("Cashflow"));
    }
}
