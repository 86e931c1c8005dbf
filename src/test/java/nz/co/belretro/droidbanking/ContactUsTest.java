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
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaTravelNoticeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity;
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.ui.WebViewActivity;
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper;
import stubs.BankServer;

/**
 * Job 34: the hub's drawer opens contact us; its travel notice row opens the travel notice form (a web form at the
 * bank's address, which the app points at this machine); its complaint row opens the complaints page; a secure message about travel plans offers the same form. (The form's page itself isn't loaded: see s5-payees.md.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContactUsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void travelNoticeOpensItsFormFromContactUs() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Contact);
        PayeesSteps.tapRow(hub, "Travel notice");
        FragmentActivity travel = PayeesSteps.openedOverHub(TravelNoticeActivity.class);
        String url = (String) travel.getSupportFragmentManager().getFragments().get(0).requireArguments().getSerializable("CWFBWUP");
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("#/traveladvice"));
        // The form hands its title to the screen's bar.
        assertTrue(travel.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_TravelNoticeFormTitle)
                .contentEquals(((androidx.appcompat.app.AppCompatActivity) travel).getSupportActionBar().getTitle()));
        // The title keeps the blue bar's light colour: the title style the form's title brings sets none of its own.
        java.util.ArrayList<android.view.View> title = new java.util.ArrayList<>();
        travel.findViewById(androidx.appcompat.R.id.action_bar).findViewsWithText(title,
                travel.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_TravelNoticeFormTitle), android.view.View.FIND_VIEWS_WITH_TEXT);
        int colour = ((android.widget.TextView) title.get(0)).getCurrentTextColor();
        assertTrue(Integer.toHexString(colour), android.graphics.Color.luminance(colour) > 0.5f);
    }

    /** "Make a complaint" opens the bank's complaints page under its header, not the help page. */
    @Test public void complaintOpensTheComplaintsPage() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Contact);
        PayeesSteps.tapRow(hub, hub.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_ComplaintsTitle));
        WebViewBundleWrapper page = new WebViewBundleWrapper(PayeesSteps.openedOverHub(WebViewActivity.class).getIntent());
        assertEquals(hub.getString(R.string.ContactUs_ComplaintsURL), page.getUrl());
        assertEquals(hub.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_FeedbackAndComplaintsHeader), page.getTitle());
    }

    /** A secure message on the cards' travel plans offers the travel notice first: its row opens the travel notice form; a home-loan top-up offers its options. */
    @Test public void travelPlansMessageOffersTheTravelNotice() throws Exception {
        AlroLiaActivity inbox = PayeesSteps.openInbox(server, 1);
        PayeesSteps.tapMenu(inbox, nz.co.belretro.droidbanking.contact.R.id.action_compose);
        Activity topics = LoginSteps.next(AlroLiaTopicsActivity.class);
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicCards));
        Activity subTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        // The cards' sub-topics show once the customer's cards have loaded.
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(subTopics).contains(subTopics.getString(R.string.AlroLia_SubTopicCardsTravelPlans)));
        PayeesSteps.tapRow(subTopics, subTopics.getString(R.string.AlroLia_SubTopicCardsTravelPlans));
        Activity options = LoginSteps.next(AlroLiaTravelNoticeActivity.class);
        HubSteps.click(options, options.getString(R.string.SecureMessageIntervention_TravelNotice_Option1));
        assertTrue(LoginSteps.starts(TravelNoticeActivity.class));
        // Its other option opens the bank's page in the browser: the link is a web address.
        ProfileSteps.forgetStarted();
        HubSteps.click(options, options.getString(R.string.SecureMessageIntervention_TravelNotice_Option2));
        assertEquals("http", org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());

        // Another sub-topic's own screen: a home-loan top-up offers its options before the message.
        ProfileSteps.forgetStarted();
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicHomeLoans));
        Activity homeLoans = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        PayeesSteps.tapRow(homeLoans, homeLoans.getString(R.string.AlroLia_SubTopicEldaRexTopUp));
        Activity topUp = LoginSteps.next(nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexTopUpActivity.class);
        assertTrue(DeviceLauncher.texts(topUp).toString(), DeviceLauncher.texts(topUp).containsAll(java.util.List.of(
                topUp.getString(R.string.SecureMessageIntervention_ApplyOnline), topUp.getString(R.string.SecureMessageIntervention_SendASecureMessage))));
    }
}
