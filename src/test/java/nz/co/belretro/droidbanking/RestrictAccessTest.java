package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.ManageDevicesSettingsActivityBindingImpl;
import app.fenleto.navactions.ManageDevicesSettingsNavAction;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity;
import stubs.BankServer;

/**
 * Job 36 (restrict access): after the full log-in, settings -> Manage devices -> the lock button (the fraud kill
 * switch) and its confirmation lock the customer's access at the bank, and the screen says so. (The Compose screen in
 * login/restrictaccess is another version that nothing in the app opens.)
 */
@RunWith(RobolectricTestRunner.class)
public class RestrictAccessTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = LoginSteps.noPaymentRequests(BankServer.fromDataFile().start(0));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void locksTheCustomersAccess() throws Exception {
        ManageDevicesSettingsActivity devices = (ManageDevicesSettingsActivity) ProfileSteps.openSetting(
                LoginSteps.logInToHub(server), ManageDevicesSettingsNavAction.class);
        ((ManageDevicesSettingsActivityBindingImpl) devices.binding).killSwitchButton.performClick();
        java.util.List<String> shown = PaySteps.texts(PaySteps.press(devices, devices.getString(R.string.Confirm)), new java.util.ArrayList<>());
        assertTrue(shown.toString(), shown.contains(devices.getString(nz.co.belretro.droidbanking.login.R.string.ManageDevices_KillSwitch_Locking_Success_Message)));
        assertTrue(LoginSteps.customer(server, "123456789").get("blocked").getAsBoolean());
    }
}
