package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.login.slowlogin.ui.WelcomeActivity;
import stubs.BankServer;

/**
 * The program's start: launched as a device's launcher does, a device that was never activated
 * reaches the full log-in's welcome screen, bound by its data-binding class, with its log-in button.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void launcherReachesTheWelcomeScreen() throws Exception {
        Activity screen = DeviceLauncher.launch();
        assertEquals(WelcomeActivity.class, screen.getClass());
        assertTrue(DeviceLauncher.texts(screen).contains(screen.getString(R.string.WelcomeScreen_LogIn)));
    }
}
