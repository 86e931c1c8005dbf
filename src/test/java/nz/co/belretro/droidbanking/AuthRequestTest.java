package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapters.MultiChannelAuthEvent;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity;
import stubs.BankServer;

/**
 * Job 38: a log-in request waiting at the bank comes up over the hub and the customer declines it. The app asks
 * for it on resume (DroidBankingAppLogic.applicationResumed) only once the device holds a soft token, which the
 * tests' log-in doesn't activate yet, so the test makes that step's call and posts its event, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void declinesALogInRequest() throws Exception {
        HubSteps.openHub(server);
        app.feed.chart.AppComponent app = PersonalDaggerHelper.getAppComponent();
        AuthRequestDTO request = HubSteps.<AuthRequestDTO>await(c -> app.mobileNetAuthService().getChallenge(c));
        ProfileSteps.forgetStarted();
        app.sessionStateListener().post(new MultiChannelAuthEvent(request));

        Activity screen = LoginSteps.next(AuthenticationRequestActivity.class);
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(screen).toString(), DeviceLauncher.texts(screen).contains("Approve log-in to internet banking?"));
        ProfileSteps.deny(screen);
        LoginSteps.idleUntil(() -> "REQUEST_DENIED".equals(storedRequest().get("state").getAsString()));
    }

    private static com.google.gson.JsonObject storedRequest() {
        return server.state.getAsJsonObject("profile").getAsJsonObject("authRequests").getAsJsonArray("12345678").get(0).getAsJsonObject();
    }
}
