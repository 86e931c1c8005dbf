/*
 * Drives the logged-in app against one stub bank server, which is started before the class and
 * closed after it. One test reads the hub's settings list to see the Contact details row's dot
 * before and after the tax residency form is asked for. The other types an address with no at sign
 * and checks that the server still has the old one. It then marks a log-in request denied on the
 * server after the app has fetched it, and only then lets the app decline it.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * request answered elsewhere in the meantime is reported as already answered, not as declined; the settings menu's
 * Contact details row carries its dot (the tax residency reminder) after log-in until the tax residency form is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    /**
     * One server serves both tests, and its state object is the one each test reads and edits.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void theContactDetailsDotGoesOnceTheTaxResidencyFormIsOpened() throws Exception {
        nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity hub = HubSteps.openHub(server);
        // The intent comes from tapping the Contact details row. Opening it here leaves the hub,
        // and its settings list, in place for the dot checks that read it.
        Activity details = HubSteps.open(ProfileSteps.settingIntent(hub, CustomerDetailsNavAction.class));
        assertTrue(contactDetailsDot(hub));
        HubSteps.click(details, details.getString(R.string.YourDetails_TaxResidencyLabel));
        HubSteps.click(details, details.getString(R.string.YourDetails_AddTaxResidency));
        // The tap only asks for the form's screen, and the test checks which activity was asked
        // for instead of running it.
        assertEquals(nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Goes back from the details screen to the hub, whose row must now show without the dot.
        assertFalse(contactDetailsDot(HubSteps.back(details)));
    }

    /**
     * Reads the row at adapter position 1, so it holds only while Contact details is the list's
     * second row and that row is laid out. Otherwise findViewHolderForAdapterPosition gives null
     * and the call fails.
     */
    private static boolean contactDetailsDot(nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity hub) {
        androidx.recyclerview.widget.RecyclerView list = ((app.databinding7.RecyclerModelBinding) androidx.databinding.DataBindingUtil
                .findBinding(hub.getContentFragment().getView())).menuRecyclerView;
        app.databinding5.SGCellMenuBinding row = androidx.databinding.DataBindingUtil.findBinding(
                ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(0));
        // isShown is false if the badge or any of its parents is not visible.
        return row.badge.isShown();
    }

    @Test public void refusesABadEmailAndReportsAnAnsweredRequest() throws Exception {
        Activity details = ProfileSteps.openSetting(HubSteps.openHub(server), CustomerDetailsNavAction.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(details).contains(details.getString(R.string.YourDetails_EmailPhoneLabel)));   // the details arrive from the server
        HubSteps.click(details, details.getString(R.string.YourDetails_EmailPhoneLabel));
        ContactDetailsFragment contact = (ContactDetailsFragment) LoginSteps.currentFragment((FragmentActivity) details);
        // Swaps the saved address for one with no at sign, finding the field by the saved text it
        // shows.
        ProfileSteps.retype(details, "alex@example.com", "alex.example.com");
        // Calls the fragment's save handler directly, passing the fragment's own save item.
        contact.onOptionsItemSelected(contact.getSaveMenuItem());
        HubSteps.settle();
        assertEquals(details.getString(R.string.ContactDetails_Email_InvalidErrorMessage), contact.getViewModel().getFormCells().getEmailCell().errorText.get());
        // The server's record still holds the old address, which shows the refused one was never
        // sent.
        assertEquals("alex@example.com", ProfileSteps.customer(server).getAsJsonObject("contactDetails").get("email").getAsString());

        app.feed.chart.AppComponent app = PersonalDaggerHelper.getAppComponent();
        // Fetches the pending log-in request through the app's own service, so the app holds the
        // request as it stood before the change below.
        AuthRequestDTO request = HubSteps.<AuthRequestDTO>await(c -> app.mobileNetAuthService().getChallenge(c));
        // Marks the request denied on the server after the app fetched it, so the app's deny meets
        // a request that is no longer open.
        server.state.getAsJsonObject("profile").getAsJsonObject("authRequests").getAsJsonArray("12345678").get(0)
                .getAsJsonObject().addProperty("state", "REQUEST_DENIED");
        // Drops earlier start requests so that next() below finds the request screen.
        ProfileSteps.forgetStarted();
        // Posting this event is what leads the app to start the request screen.
        app.sessionStateListener().post(new MultiChannelAuthEvent(request));
        Activity screen = LoginSteps.next(AuthenticationRequestActivity.class);
        ProfileSteps.deny(screen);
        HubSteps.settle();
        // The already-responded title, from the login module's strings, must show rather than a
        // plain decline.
        assertTrue(DeviceLauncher.texts(screen).contains(screen.getString(nz.co.belretro.droidbanking.login.R.string.auth_request_already_responded_title)));
    }
}
