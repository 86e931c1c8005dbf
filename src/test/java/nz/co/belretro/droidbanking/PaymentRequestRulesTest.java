package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import stubs.BankServer;

/** Job 28's error path: a request answered elsewhere while its page was open can no longer be approved. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aRequestAnsweredElsewhereShowsAsExpired() throws Exception {
        PaymentRequestsActivity screen = PaySteps.openPaymentRequest(server);
        // declined on the customer's other device while this page was open
        server.state.getAsJsonObject("paymentRequests").getAsJsonArray("requests").get(0).getAsJsonObject().addProperty("status", "DENIED");
        List<String> shown = PaySteps.answer(screen, "APPROVED");
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.PaymentRequests_ExpiredTitle)));
        assertEquals("DENIED", PaySteps.requestStatus(server));
    }

    /** The user cancels on the page: the bank declines the request and the screen says it is cancelled. */
    @Test public void aCancelledRequestIsDeclinedAtTheBank() throws Exception {
        server.state.getAsJsonObject("paymentRequests").getAsJsonArray("requests").get(0).getAsJsonObject().addProperty("status", "PENDING");
        PaymentRequestsActivity screen = PaySteps.openPaymentRequest(server);
        List<String> shown = PaySteps.answer(screen, "CANCELLED");
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.PaymentRequests_CancelledTitle)));
        assertEquals("DENIED", PaySteps.requestStatus(server));
    }
}
