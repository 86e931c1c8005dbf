package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginErrorFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginFragment;
import stubs.BankServer;

/**
 * Job 4's log-in errors: too many wrong passwords lock the access (the log-in shows the locked-out error screen, even
 * for the right password); while the bank is down, the log-in shows the message of the bank's banner page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLockoutTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void thirdWrongPasswordLocksTheAccess() throws Exception {
        LoginFragment login = openLogIn();
        for (int attempt = 1; attempt <= 2; attempt++) {
            logIn(login, "123456789", "wrong" + attempt);
            idleUntil(() -> login.viewModel.getUiState().getShowError().get());
        }
        logIn(login, "123456789", "wrong3");
        idleUntil(() -> currentFragment(login.requireActivity()) instanceof LoginErrorFragment);
        assertTrue(DeviceLauncher.texts(login.requireActivity()).contains(
                login.getString(nz.co.belretro.droidbanking.login.R.string.AuthenticationError_PasswordLockedOut_Title)));
        assertEquals(3, customer(server, "123456789").get("failedAttempts").getAsInt());
    }

    @Test public void bankDownShowsItsMessage() throws Exception {
        customer(server, "123456789").addProperty("failedAttempts", 0);   // an access the other test may have locked
        server.state.getAsJsonObject("login").addProperty("systemUnavailable", "Back at 6am");
        LoginFragment login = openLogIn();
        logIn(login, "123456789", "Password1");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> shown = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "Back at 6am", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
        assertTrue(currentFragment(login.requireActivity()) instanceof LoginFragment);
        assertTrue(login.binding.loginButton.isShown());   // the form the log-in hid is back, to try again
    }
}
