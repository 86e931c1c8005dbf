/*
 * Empties the server's payment requests and logs in to the hub with no browser registered in
 * Robolectric's package manager. The test opens the international payment from the drawer, then
 * checks the warm-up screen's alert, that no started activity is left waiting, and that the
 * alert's OK ends the screen.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.international.ui.InternationalPaymentWarmupActivity;
import stubs.BankServer;

/** Job 27's error path: on a phone without a browser that offers custom tabs, the app says so and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class InternationalPaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void withoutACompatibleBrowserNothingOpens() throws Exception {
        server.state.getAsJsonObject("paymentRequests").add("requests", new com.google.gson.JsonArray());
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.openDrawer(hub);
        PaySteps.tapRow(hub, hub.getString(R.string.InternationalPayment));
        InternationalPaymentWarmupActivity warmup = LoginSteps.next(InternationalPaymentWarmupActivity.class);
        HubSteps.settle();
        List<String> alert = PaySteps.alerts(warmup);
        assertTrue(alert.toString(), alert.contains(warmup.getString(R.string.BrameTec_ErrorMessage)));
        // A null here means no further started intent is queued after the warm-up screen was
        // taken, so no browser view or custom tab was launched.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WealthSteps.clickInSheet(warmup, warmup.getString(R.string.Ok));
        // isFinishing turns true as soon as finish() is called, so the check holds right after the
        // OK tap without the activity being destroyed.
        assertTrue(warmup.isFinishing());
    }
}
