package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenleto.navactions.ManageDevicesSettingsNavAction;
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity;
import stubs.BankServer;

/**
 * Job 36 (manage devices): after the full log-in, the hub's settings -> Manage devices lists the devices the bank
 * has registered for the customer, this one (activated by the log-in) first, marked as this device.
 * The server records a device's activation day: the app measures "activated ago" up to the log-in's server day.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageDevicesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = LoginSteps.noPaymentRequests(BankServer.fromDataFile().start(0));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void listsTheRegisteredDevices() throws Exception {
        ManageDevicesSettingsActivity devices = (ManageDevicesSettingsActivity) ProfileSteps.openSetting(
                LoginSteps.logInToHub(server), ManageDevicesSettingsNavAction.class);
        LoginSteps.idleUntil(() -> !devices.getViewModel().viewState.deviceCells.isEmpty());
        // the screen's title reads light on the blue bar
        androidx.appcompat.widget.Toolbar bar = devices.findViewById(androidx.appcompat.R.id.action_bar);
        int color = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.TextView && bar.getTitle().equals(((android.widget.TextView) bar.getChildAt(i)).getText())) {
                color = ((android.widget.TextView) bar.getChildAt(i)).getCurrentTextColor();
            }
        }
        assertEquals(Integer.toHexString(color), 0xFF, android.graphics.Color.red(color) & 0xF0 | 0x0F);
        int registered = server.state.getAsJsonObject("profile").getAsJsonObject("registeredDevices").getAsJsonArray("12345678").size();
        assertEquals(registered, devices.getViewModel().viewState.deviceCells.size());
        ManageDevicesCellModel first = devices.getViewModel().viewState.deviceCells.get(0);
        assertEquals(devices.getString(nz.co.belretro.droidbanking.login.R.string.ManageDevices_ThisDevice), first.subtitle.get());
    }
}
