package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import stubs.BankServer;

/**
 * Job 4's forced log-off (DroidBankingApp.forceLogoff): while the app is in the background the time-out monitor
 * ends the session without leaving the screen; a customer who comes back to the hub then is sent to the log-on
 * home by the screen's own session check. (Its own class: WorkManager, which runs the monitor, is set up once per
 * process, with the first app's graph.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoffTest {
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

    @Test public void hubResumedAfterTheSessionEndedLogsOff() throws Exception {
        logInToHub(noPaymentRequests(server));
        ActivityController<?> hub = lastStarted;
        hub.pause().stop();                                                   // the customer leaves the app
        // The process goes to the background (the earlier screens, which Robolectric keeps resumed, hold it in front).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        DateTimeUtils.setCurrentMillisOffset(TimeUnit.MINUTES.toMillis(6));   // six minutes away
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);                    // the monitor logs out, in the background
        // WorkManager times the monitor's runs by the wall clock: the next is up to 30 s away, later on a loaded machine.
        idleUntil(() -> !server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber")
                && !DroidBankingApp.instance.component.getSessionManager().isSessionValid(), 180);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        hub.start().resume();                                                 // and comes back to the hub
        WelcomeBackActivity welcome = next(WelcomeBackActivity.class);
        assertEquals(2, welcome.getIntent().getIntExtra("HAEL", 0));
        assertTrue(hub.get().isFinishing());
    }
}
