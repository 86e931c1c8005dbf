/*
 * Logs in once so the quick log-in is set up, then relaunches to the welcome-back screen and
 * enters three wrong PINs.
 */
package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.ListScreenBinding;
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import stubs.BankServer;

/** Job 4's error screen from the quick log-in: the third wrong PIN locks the access, and LoginErrorActivity says so. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginLockoutTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void thirdWrongPinShowsTheLockedOutError() throws Exception {
        logInToHub(noPaymentRequests(server));
        WelcomeBackActivity back = (WelcomeBackActivity) DeviceLauncher.launch();
        ListScreenBinding screen = DataBindingUtil.findBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0));
        // Attempts 1 and 2 enter PINs 13571 and 13572. Each waits until the server's
        // failedAttempts reaches that attempt's number and the screen is no longer busy, so the
        // next PIN isn't typed into a pad still handling the last one.
        for (int attempt = 1; attempt <= 2; attempt++) {
            // An effectively final copy of the loop counter, which the lambda below cannot capture
            // directly.
            int failed = attempt;
            enterPin(screen.pinPad, "1357" + attempt);
            idleUntil(() -> customer(server, "123456789").get("failedAttempts").getAsInt() == failed && !back.getViewModel().viewState.isBusy.get());
        }
        // The third wrong PIN, entered with the server's counter at 2.
        enterPin(screen.pinPad, "13573");
        // Takes the next started screen, which must be LoginErrorActivity.
        LoginErrorActivity error = next(LoginErrorActivity.class);
        assertTrue(DeviceLauncher.texts(error).contains(
                error.getString(nz.co.belretro.droidbanking.login.R.string.AuthenticationError_PasswordLockedOut_Title)));
    }
}
