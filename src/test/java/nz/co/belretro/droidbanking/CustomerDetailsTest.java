package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenleto.navactions.CustomerDetailsNavAction;
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment;
import stubs.BankServer;

/**
 * Job 35: from the hub's settings, Contact details shows the customer's details from the server; the e-mail is
 * changed on the Email and phone screen and saved to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void showsAndChangesTheContactDetails() throws Exception {
        Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
        for (int i = 0; i < 10 && !shows(details, "alex@example.com"); i++) {
            HubSteps.settle(); // the details arrive from the server
        }
        assertTrue(shows(details, "Alex Example") && shows(details, "alex@example.com"));

        HubSteps.click(details, details.getString(R.string.YourDetails_EmailPhoneLabel));
        ContactDetailsFragment contact = (ContactDetailsFragment) LoginSteps.currentFragment((FragmentActivity) details);
        ProfileSteps.retype(details, "alex@example.com", "alex.new@example.com");
        contact.onOptionsItemSelected(contact.getSaveMenuItem());
        HubSteps.settle();
        assertEquals("alex.new@example.com", ProfileSteps.customer(server).getAsJsonObject("contactDetails").get("email").getAsString());
    }

    private static boolean shows(Activity screen, String text) {
        return DeviceLauncher.texts(screen).toString().contains(text);
    }
}
