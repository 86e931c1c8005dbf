package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.*;
import static org.junit.Assert.*;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.DeviceActivationSetupBinding;
import app.databinding2.EmailActivationBinding;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.EmailActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment;
import stubs.BankServer;

/**
 * Job 1: full log-in and device activation from the program's start. A wrong password is refused; the right one
 * leads to activation with the codes the server sends by SMS and e-mail; the server then knows the device. The
 * customer already has the one device the bank allows, so the app goes on to managing devices.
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

    @Test public void logsInAndActivatesTheDevice() throws Exception {
        LoginFragment login = openLogIn();
        logIn(login, "123456789", "not-the-password");
        idleUntil(() -> login.viewModel.getUiState().getShowError().get());
        assertEquals(login.getString(R.string.SlowLogon_InvalidDetails), login.viewModel.getUiState().getErrorMessage().get());

        logIn(login, "123456789", "Password1");
        idleUntil(() -> currentFragment(login.requireActivity()) instanceof DeviceActivationSetupFragment);
        DeviceActivationSetupFragment setup = (DeviceActivationSetupFragment) currentFragment(login.requireActivity());
        assertEquals("alex@example.com", setup.viewModel.observables.primaryText.get());
        ((DeviceActivationSetupBinding) DataBindingUtil.findBinding(setup.getView())).continueButton.performClick();

        idleUntil(() -> outbox(server).size() == 1);
        SMSActivationFragment sms = (SMSActivationFragment) currentFragment(login.requireActivity());
        typeCode(sms.binding.formCell, lastCode(server));
        idleUntil(() -> currentFragment(login.requireActivity()) instanceof EmailActivationFragment && outbox(server).size() == 2);
        EmailActivationFragment email = (EmailActivationFragment) currentFragment(login.requireActivity());
        typeCode(((EmailActivationBinding) DataBindingUtil.findBinding(email.getView())).emailCell, lastCode(server));

        assertNotNull(next(ManageDevicesLoginActivity.class));
        assertEquals(1, customer(server, "123456789").getAsJsonArray("devices").size());
    }
}
