package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import stubs.BankServer;

/**
 * Job 4's time-out (SessionTimeoutWorker, run by WorkManager as the app schedules it at log-in): while the customer
 * is active the session is kept; once the session's five minutes have passed without a tap, the app logs out
 * and returns to the log-on home.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @After public void clockBack() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test public void idleCustomerIsLoggedOutAfterFiveMinutes() throws Exception {
        logInToHub(noPaymentRequests(server));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);   // the monitor's first runs: the session is young
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertTrue(server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber"));

        DateTimeUtils.setCurrentMillisOffset(TimeUnit.MINUTES.toMillis(6));   // six idle minutes later
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // WorkManager times the monitor's runs by the wall clock: the next is up to 30 s away, later on a loaded machine.
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 180);
        assertNotNull(next(WelcomeBackActivity.class));
        idleUntil(() -> !server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber"));
    }
}
