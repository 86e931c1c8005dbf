package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsWrapperActivity;
import stubs.BankServer;

/**
 * Rules of job 33: a general enquiry isn't sent until its subject is typed (the other sub-topics name the subject);
 * opening a message from the bank marks it read there, and deleting it (confirmed) removes it at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SecureMessageRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void anEnquiryNeedsItsSubjectAndAReadMessageCanBeDeleted() throws Exception {
        AlroLiaActivity inbox = PayeesSteps.openInbox(server, 1);
        HubSteps.frames(inbox);
        PayeesSteps.tapRow(inbox, "Your new card is on its way");
        Activity details = LoginSteps.next(SecureMessageDetailsWrapperActivity.class);
        HubSteps.frames(details);
        assertTrue(message(1001).get("read").getAsBoolean());
        PayeesSteps.<androidx.fragment.app.Fragment>fragment(details).onOptionsItemSelected(new RoboMenuItem(nz.co.belretro.droidbanking.contact.R.id.action_delete));
        HubSteps.frames(details);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSteps.idleUntil(details::isFinishing);
        org.junit.Assert.assertNull(message(1001));

        PayeesSteps.tapMenu(inbox, nz.co.belretro.droidbanking.contact.R.id.action_compose);
        Activity topics = LoginSteps.next(AlroLiaTopicsActivity.class);
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicGeneral));
        Activity subTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        PayeesSteps.tapRow(subTopics, topics.getString(R.string.AlroLia_SubTopicGeneralEnquiry));
        AlroLiaComposeActivity compose = LoginSteps.next(AlroLiaComposeActivity.class);
        JsonArray messages = server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages");
        int stored = messages.size();
        LoginSteps.type(compose.binding.bodyInput, "When does my term deposit mature?");
        compose.binding.sendButton.performClick();
        HubSteps.settle();
        assertEquals(compose.getString(R.string.AlroLia_ComposeMessageRequired), compose.viewModel.statusInput.get());
        assertEquals(stored, messages.size());

        assertEquals(View.VISIBLE, compose.binding.subjectInput.getVisibility());
        LoginSteps.type(compose.binding.subjectInput, "Maturity date");
        compose.binding.sendButton.performClick();
        LoginSteps.idleUntil(compose::isFinishing);
        assertEquals("Maturity date", messages.get(stored).getAsJsonObject().get("messageSubject").getAsString());
    }

    /** The bank's record of a message, or null. */
    private static com.google.gson.JsonObject message(int key) {
        for (com.google.gson.JsonElement m : server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("messageKeyNo").getAsInt() == key) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }
}
