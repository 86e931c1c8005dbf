package nz.co.belretro.droidbanking;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.BankServer;

/**
 * The program's start, run by build/run.sh (not part of the test suite): the bank server's replacement, then the
 * app from its launcher intent; prints the screen it reaches and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunProgram {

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
    public void run() throws Exception {
        Activity screen = DeviceLauncher.launch();
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : DeviceLauncher.texts(screen)) {
            System.out.println("  " + text);
        }
        String file = System.getProperty("screenshot", "target/screen.png");
        DeviceLauncher.screenshot(screen, file);
        System.out.println("Screenshot: " + file);
    }
}
