package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity;
import stubs.BankServer;

/**
 * Job 30: from the hub's drawer the user opens Settings (its rows come after the second-factor check with the
 * device's soft token), then Notifications, which lists the alerts the customer has set up at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NotificationsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // The notification settings load only under this release-control flag.
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags")
                .addProperty("notification-settings-kill-switch", true);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void settingsListTheAlertsSetUpAtTheBank() throws Exception {
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenuTitle_Notifications));
        Activity settings = LoginSteps.next(DigitalMessageFeedSettingsActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(settings);
        // The server's one alert (MONEY_IN), then the set-up rows for the customer's accounts.
        assertTrue(shown.toString(), shown.contains("Money in") && shown.contains("Everyday accounts"));
    }
}
