package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.databinding2.ListScreenBinding;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import stubs.BankServer;

/**
 * Job 28: a shop has asked the bank for a payment from the customer's account; after log-in the app opens the
 * request's page over the hub, and the user approves it there. The page is the bank's web app in the screen's
 * WebView; it hands the user's answer to the screen's "nativeBridge", as the test does. A second shop's request,
 * waiting too, is offered at the next log-in; neither is offered twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        JsonArray requests = server.state.getAsJsonObject("paymentRequests").getAsJsonArray("requests");
        JsonObject earlier = requests.get(0).getAsJsonObject().deepCopy();
        earlier.addProperty("clientName", "Tui Tiles");
        earlier.addProperty("openbankingIntentId", "intent-1002");
        earlier.addProperty("requestId", "req-1002");
        earlier.addProperty("dateCreated", earlier.get("dateCreated").getAsLong() - 3600); // asked an hour before Kiwi Shop, which comes first as the latest
        requests.add(earlier);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void approvesAPaymentRequest() throws Exception {
        LoginSteps.logInToHub(server);
        ActivityController<? extends Activity> hub = LoginSteps.lastStarted;
        PaymentRequestsActivity screen = LoginSteps.next(PaymentRequestsActivity.class);
        HubSteps.settle();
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
        // the answered request is not opened again over the hub
        assertFalse(opensARequest());

        // the user leaves the app and logs in again with the PIN: the other waiting request is offered, once
        LoginSteps.lastStarted.pause().stop().destroy();
        hub.pause().stop();
        WelcomeBackActivity back = (WelcomeBackActivity) DeviceLauncher.launch();
        LoginSteps.enterPin(((ListScreenBinding) DataBindingUtil.findBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0))).pinPad, LoginSteps.PIN);
        LoginSteps.next(PersonalFenleToActivity.class);
        PaymentRequestsActivity second = LoginSteps.next(PaymentRequestsActivity.class);
        HubSteps.settle();
        assertTrue(Shadows.shadowOf(PaySteps.page(second.getWindow().getDecorView())).getLastLoadedUrl().contains("client_name=Tui Tiles"));
        assertFalse(opensARequest());
    }

    /** Whether the app starts a payment request screen (again) while the looper runs. */
    private static boolean opensARequest() throws InterruptedException {
        HubSteps.settle();
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PaymentRequestsActivity.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
