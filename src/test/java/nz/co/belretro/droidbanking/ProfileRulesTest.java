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

import app.adapters.MultiChannelAuthEvent;
import app.fenleto.navactions.CustomerDetailsNavAction;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity;
import stubs.BankServer;

/**
 * Rules of the profile jobs: an e-mail address that isn't one is refused on the phone and never sent; a log-in
 * request answered elsewhere in the meantime is reported as already answered, not as declined.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void refusesABadEmailAndReportsAnAnsweredRequest() throws Exception {
        Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(details).contains(details.getString(R.string.YourDetails_EmailPhoneLabel)));   // the details arrive from the server
        HubSteps.click(details, details.getString(R.string.YourDetails_EmailPhoneLabel));
        ContactDetailsFragment contact = (ContactDetailsFragment) LoginSteps.currentFragment((FragmentActivity) details);
        ProfileSteps.retype(details, "alex@example.com", "alex.example.com");
        contact.onOptionsItemSelected(contact.getSaveMenuItem());
        HubSteps.settle();
        assertEquals(details.getString(R.string.ContactDetails_Email_InvalidErrorMessage), contact.getViewModel().getFormCells().getEmailCell().errorText.get());
        assertEquals("alex@example.com", ProfileSteps.customer(server).getAsJsonObject("contactDetails").get("email").getAsString());

        app.feed.chart.AppComponent app = PersonalDaggerHelper.getAppComponent();
        AuthRequestDTO request = HubSteps.<AuthRequestDTO>await(c -> app.mobileNetAuthService().getChallenge(c));
        server.state.getAsJsonObject("profile").getAsJsonObject("authRequests").getAsJsonArray("12345678").get(0)
                .getAsJsonObject().addProperty("state", "REQUEST_DENIED");
        ProfileSteps.forgetStarted();
        app.sessionStateListener().post(new MultiChannelAuthEvent(request));
        Activity screen = LoginSteps.next(AuthenticationRequestActivity.class);
        ProfileSteps.deny(screen);
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(screen).contains(screen.getString(nz.co.belretro.droidbanking.login.R.string.auth_request_already_responded_title)));
    }
}
