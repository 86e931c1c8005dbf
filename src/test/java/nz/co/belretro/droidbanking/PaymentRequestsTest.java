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
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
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

        // while the page shows, the result panel and its button are hidden
        assertTrue(HubSteps.views(screen, SGPrimaryButtonAction.class).isEmpty());

        List<String> shown = PaySteps.answer(screen, "APPROVED");

        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.PaymentRequests_ApprovedTitle))
                && shown.stream().noneMatch(t -> t.contains("  "))); // the message reads with no request type given
        assertEquals("APPROVED", PaySteps.requestStatus(server));
        // the panel's button says what it does, and closes the screen
        SGPrimaryButtonAction done = HubSteps.views(screen, SGPrimaryButtonAction.class).get(0);
        assertEquals(screen.getString(R.string.Done), done.getText().toString());
        done.performClick();
        HubSteps.settle();
        assertTrue(screen.isFinishing());
    }
}
