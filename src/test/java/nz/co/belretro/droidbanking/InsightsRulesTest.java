/*
 * Starts the stub server for the class. The test makes the categories endpoint answer 503, opens
 * the Activity tab, and checks that the service-unavailable text shows with neither the cash flow
 * nor the spend tracker tile.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * The Activity tab's load (ActivityCoreProvider): a server error (5xx) on the categories stops the load and shows the
 * service-unavailable state instead of the tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aServerErrorOnTheCategoriesShowsTheServiceUnavailableStateInsteadOfTheTiles() throws Exception {
        // The route is set before openActivityTab because the tab loads the categories as it
        // opens; it stays on the shared server for the rest of this class.
        server.route("GET /v1/personalfinancialmanagement/categories", (s, r) -> new BankServer.Status(503, "{}"));
        PersonalFenleToActivity hub = InsightsSteps.openActivityTab(server);
        List<String> shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), shown.contains(hub.getString(R.string.ActivityFeed_ErrorState_ServiceUnavailable_SubHeader))
                && !shown.contains("Cashflow") && !shown.contains("Spend tracker"));
    }
}
