package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import stubs.BankServer;

/** Job 4: two backs on the hub log out: the bank ends the session and the app returns to its log-on home, the quick log-in. */
@RunWith(RobolectricTestRunner.class)
public class LogOutJobTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void logsOutFromTheHubToTheQuickLogIn() throws Exception {
        PersonalFenleToActivity hub = logInToHub(noPaymentRequests(server));
        hub.onBackPressed();
        ShadowLooper.idleMainLooper();
        hub.onBackPressed();
        WelcomeBackActivity welcome = next(WelcomeBackActivity.class);
        idleUntil(() -> !server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber"));
        assertTrue(welcome.getViewModel().viewState.isPinEntryEnabled.get());
    }
}
