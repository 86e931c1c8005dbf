package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.PinPadBaseBinding;
import app.databinding2.PinSetupBinding;
import app.fenleto.navactions.ChangePasswordNavAction;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPINActivity;
import stubs.BankServer;

/**
 * Job 36: from the hub's settings, Change password takes the new password twice, then the PIN, and the
 * server then knows the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void changesThePassword() throws Exception {
        Activity change = ProfileSteps.openSetting(HubSteps.openHub(server), ChangePasswordNavAction.class);
        PinSetupBinding form = DataBindingUtil.findBinding(((ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0));
        LoginSteps.type(form.newPasswordCell, "Password2");
        LoginSteps.type(form.newPasswordRepeatCell, "Password2");
        form.submitButton.performClick();

        // A PIN is set up, so the change is confirmed with it (the pad takes it twice, as every SGPinPadModel pad).
        Activity current = LoginSteps.next(EnterPINActivity.class);
        PinPadBaseBinding prompt = DataBindingUtil.findBinding(((ViewGroup) current.findViewById(android.R.id.content)).getChildAt(0));
        LoginSteps.enterPin(prompt.pinPad, LoginSteps.PIN);
        LoginSteps.enterPin(prompt.pinPad, LoginSteps.PIN);
        LoginSteps.idleUntil(() -> "Password2".equals(LoginSteps.customer(server, "123456789").get("password").getAsString()));
    }
}
