package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import stubs.BankServer;

/**
 * Job 28: a shop has asked the bank for a payment from the customer's account; after log-in the app opens the
 * request's page over the hub, and the user approves it there. The page is the bank's web app in the screen's
 * WebView; it hands the user's answer to the screen's "nativeBridge", as the test does.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void approvesAPaymentRequest() throws Exception {
        PaymentRequestsActivity screen = PaySteps.openPaymentRequest(server);
        String url = Shadows.shadowOf(PaySteps.page(screen.getWindow().getDecorView())).getLastLoadedUrl();
        String session = server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").get("sessionId").getAsString();
        assertTrue(url, url.contains("client_name=Kiwi Shop") && url.contains("intent_id=intent-1001")
                && url.contains("session_id=" + session)); // the signed-in session, from the log-in's session cookie

        List<String> shown = PaySteps.answer(screen, "APPROVED");

        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.PaymentRequests_ApprovedTitle)));
        assertEquals("APPROVED", PaySteps.requestStatus(server));
    }
}
