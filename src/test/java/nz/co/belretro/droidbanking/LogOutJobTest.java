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
import org.robolectric.shadows.ShadowLooper;

import app.databinding2.ListScreenBinding;
import app.injection.PersonalDaggerHelper;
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
        WelcomeBackActivity welcome = logOut(logInToHub(noPaymentRequests(server)));
        assertTrue(welcome.getViewModel().viewState.isPinEntryEnabled.get());
    }

    /** On the next start the PIN logs in (job 2); logging out of that session ends it at the bank too. */
    @Test public void logsOutAfterTheQuickLogIn() throws Exception {
        logInToHub(noPaymentRequests(server));
        WelcomeBackActivity back = (WelcomeBackActivity) DeviceLauncher.launch();
        enterPin(((ListScreenBinding) DataBindingUtil.findBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0))).pinPad, PIN);
        logOut(next(PersonalFenleToActivity.class));
    }

    /**
     * The tax self-certification reminder (set at log-in by IxdaVikHostViewModel.checkCrsStatus, whose remote switch is
     * off here: set as that branch does) leaves the log-out as it is: the bank ends the session.
     */
    @Test public void logsOutWithTheSelfCertificationReminderSet() throws Exception {
        PersonalFenleToActivity hub = logInToHub(noPaymentRequests(server));
        PersonalDaggerHelper.getAppComponent().accountRepository().setLoggedIn(true);
        logOut(hub);
    }

    /** Two backs on the hub; returns the log-on home once the bank has ended the session. */
    private static WelcomeBackActivity logOut(PersonalFenleToActivity hub) throws Exception {
        hub.onBackPressed();
        ShadowLooper.idleMainLooper();
        hub.onBackPressed();
        WelcomeBackActivity welcome = next(WelcomeBackActivity.class);
        idleUntil(() -> !server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber"));
        return welcome;
    }
}
