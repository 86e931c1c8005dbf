package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginFragment;
import stubs.BankServer;

/**
 * Job 1: full log-in and device activation from the program's start. A wrong password is refused; the right one
 * leads to activation with the codes the server sends by SMS and e-mail, the SMS code's screen naming the number the
 * code went to (LoginSteps.activate). The customer already has the one device the bank allows, so the app goes on to
 * managing devices: the other device is removed, this one gets its soft token, the PIN is set up, and the hub opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static BankServer server;

    /** Started before the app, which reads the server's address at its start. */
    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void logsInActivatesTheDeviceAndOpensTheHub() throws Exception {
        LoginFragment login = openLogIn();
        logIn(login, "123456789", "not-the-password");
        idleUntil(() -> login.viewModel.getUiState().getShowError().get());
        assertEquals(login.getString(R.string.SlowLogon_InvalidDetails), login.viewModel.getUiState().getErrorMessage().get());
        EditText password = login.binding.passwordField.findViewById(R.id.ValueEditText);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);   // the password shows masked
        EditText accessNumber = login.binding.usernameField.findViewById(R.id.ValueEditText);
        assertEquals(InputType.TYPE_CLASS_NUMBER, accessNumber.getInputType() & InputType.TYPE_MASK_CLASS);   // a number keyboard
        assertEquals(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT, accessNumber.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);   // Next goes to the password

        logIn(login, "123456789", "Password1");
        activate(server, login);
        removeOtherDevice(server, next(ManageDevicesLoginActivity.class));
        assertNotNull(setUpPin());

        assertEquals("021 555 0101", outbox(server).get(0).getAsJsonObject().get("to").getAsString());
        assertEquals("alex@example.com", outbox(server).get(1).getAsJsonObject().get("to").getAsString());
        JsonArray devices = server.state.getAsJsonObject("profile").getAsJsonObject("registeredDevices").getAsJsonArray("12345678");
        assertEquals(1, devices.size());   // the tablet is gone; this device has its soft token
        assertTrue(devices.get(0).getAsJsonObject().has("softToken"));
        assertEquals(PIN, customer(server, "123456789").get("pin").getAsString());   // the PIN set up
    }
}
