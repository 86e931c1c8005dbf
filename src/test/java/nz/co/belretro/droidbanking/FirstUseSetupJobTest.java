package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;
import stubs.BankServer;

/**
 * Job 3: a customer with a temporary password must choose a new one before going on; logging in with it, activating
 * the device and setting up a PIN, the customer reaches the hub, which lists the customer's own account only.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstUseSetupJobTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        JsonObject own = server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
        own.addProperty("id", "A0000901");
        own.addProperty("customerNumber", "1000002");
        own.addProperty("nickname", "Sam spending");
        server.state.getAsJsonArray("accounts").add(own);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void temporaryPasswordIsReplaced() throws Exception {
        LoginFragment login = openLogIn();
        logIn(login, "987654321", "Temporary1");
        ChangeTemporaryPasswordActivity change = next(ChangeTemporaryPasswordActivity.class);
        type(change.getBinding().passwordForm, "Temporary1");
        type(change.getBinding().newPasswordForm, "Better2026");
        type(change.getBinding().confirmPasswordForm, "Better2027");
        assertEquals(change.getString(R.string.ChangePassword_title), change.getBinding().submitButton.getText().toString());
        change.getBinding().submitButton.performClick();
        idleUntil(() -> change.getViewModel().uiState.showError.get());    // a mismatch is caught before any request
        assertEquals("Temporary1", customer(server, "987654321").get("password").getAsString());

        type(change.getBinding().confirmPasswordForm, "Better2026");
        change.getBinding().submitButton.performClick();
        idleUntil(() -> "Better2026".equals(customer(server, "987654321").get("password").getAsString()));
        assertFalse(customer(server, "987654321").get("temporaryPassword").getAsBoolean());
        // The tick plays, then the success dialog's button takes the customer back to the log-in.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, change.getString(R.string.Ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        login = (LoginFragment) currentFragment(next(SlowLoginHostActivity.class));
        logIn(login, "987654321", "Better2026");
        activate(server, login);
        noPaymentRequests(server);
        Activity home = setUpPin();
        HubSteps.settle();
        List<String> hub = DeviceLauncher.texts(home);
        assertTrue(hub.toString(), hub.contains("Sam spending") && !hub.contains("Everyday"));
    }
}
