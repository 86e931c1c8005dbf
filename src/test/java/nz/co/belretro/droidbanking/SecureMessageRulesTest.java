/*
 * Checks the secure message rules against the stubbed bank server, which records messages in its
 * JSON state. A single test walks one path: from the inbox it opens a message and replies to it.
 * It then deletes a second message through the confirmation dialog, composes a general enquiry
 * with and without a subject, and finally composes an account enquiry. The inbox's activity
 * controller is kept so its lifecycle can be driven when the test returns to it. The message
 * helper finds records by key in the server's state, and the menu helper selects items on the
 * details screen's fragment.
 */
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
import org.robolectric.android.controller.ActivityController;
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
 * Rules of job 33: opening a message from the bank marks it read there; a reply keeps the message's subject and
 * joins its thread (its reference); deleting a message (confirmed) removes it at the bank; a general enquiry isn't
 * sent until its subject is typed (the other sub-topics name the subject).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SecureMessageRulesTest {
    /**
     * Started once for the class; the test reads and asserts on its state.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aReplyJoinsItsThreadADeletedMessageGoesAndAnEnquiryNeedsASubject() throws Exception {
        // The controller of the activity that was just started is captured at once, before another
        // activity replaces it as the last one started, so the inbox's lifecycle can be driven
        // later.
        AlroLiaActivity inbox = PayeesSteps.openInbox(server, 1);
        ActivityController<? extends Activity> inboxLife = LoginSteps.lastStarted;
        HubSteps.frames(inbox);
        PayeesSteps.tapRow(inbox, "Your new card is on its way");
        Activity details = LoginSteps.next(SecureMessageDetailsWrapperActivity.class);
        HubSteps.frames(details);
        // The server's record of message 1001 must show read as soon as its details are open; no
        // further step of the test is needed for this.
        assertTrue(message(1001).get("read").getAsBoolean());
        menu(details, nz.co.belretro.droidbanking.contact.R.id.action_reply);
        AlroLiaComposeActivity reply = LoginSteps.next(AlroLiaComposeActivity.class);
        // The reply form arrives with the opened message's subject already filled in.
        assertEquals("Your new card is on its way", reply.binding.subjectInput.getText().toString());
        LoginSteps.type(reply.binding.bodyInput, "Thanks, it arrived.");
        reply.binding.sendButton.performClick();
        PayeesSteps.back(reply, details);
        // Sending a reply and going back finishes the details screen; the stored reply is checked
        // only after that.
        LoginSteps.idleUntil(details::isFinishing);
        JsonArray messages = server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages");
        // The newest stored message must carry the reference SM1001, which is the thread of
        // message 1001 that was replied to.
        assertEquals("SM1001", messages.get(messages.size() - 1).getAsJsonObject().get("referenceNumber").getAsString());

        inboxLife.pause().resume(); // back from the thread, the inbox loads again
        HubSteps.frames(inbox);
        PayeesSteps.tapRow(inbox, "Change of address");
        Activity sent = LoginSteps.next(SecureMessageDetailsWrapperActivity.class);
        HubSteps.frames(sent);
        menu(sent, nz.co.belretro.droidbanking.contact.R.id.action_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSteps.idleUntil(sent::isFinishing);
        // The scan in the helper now finds no record with key 1002, so it returns null.
        org.junit.Assert.assertNull(message(1002));

        PayeesSteps.tapMenu(inbox, nz.co.belretro.droidbanking.contact.R.id.action_compose);
        Activity topics = LoginSteps.next(AlroLiaTopicsActivity.class);
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicGeneral));
        Activity subTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        PayeesSteps.tapRow(subTopics, topics.getString(R.string.AlroLia_SubTopicGeneralEnquiry));
        AlroLiaComposeActivity compose = LoginSteps.next(AlroLiaComposeActivity.class);
        // The message count is taken before sending; if it is unchanged afterwards, the server
        // stored nothing.
        int stored = messages.size();
        LoginSteps.type(compose.binding.bodyInput, "When does my term deposit mature?");
        compose.binding.sendButton.performClick();
        HubSteps.settle();
        // Without a subject, sending sets the required-message text in the view model's status
        // field instead of sending.
        assertEquals(compose.getString(R.string.AlroLia_ComposeMessageRequired), compose.viewModel.statusInput.get());
        assertEquals(stored, messages.size());

        assertEquals(View.VISIBLE, compose.binding.subjectInput.getVisibility());
        LoginSteps.type(compose.binding.subjectInput, "Maturity date");
        compose.binding.sendButton.performClick();
        LoginSteps.idleUntil(compose::isFinishing);
        // The first message added after the count was taken sits at that index, so this is the
        // general enquiry just sent.
        assertEquals("Maturity date", messages.get(stored).getAsJsonObject().get("messageSubject").getAsString());

        // A sub-topic about an account: the form for the chosen account shows the account and its send button (the account's cell
        // wraps its content rather than taking the screen).
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicTermDeposits));
        Activity deposits = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        PayeesSteps.tapRow(deposits, "Term deposit enquiry");
        Activity accounts = LoginSteps.next(nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity.class);
        HubSteps.frames(accounts);
        PayeesSteps.tapRow(accounts, "02-0100-0123461-025");
        AlroLiaComposeActivity about = LoginSteps.next(AlroLiaComposeActivity.class);
        HubSteps.frames(about);
        // The account's cell shows its name and number, as the accounts screen did, not its internal id.
        java.util.List<String> shown = DeviceLauncher.texts(about);
        // The cell must show the account's name and number, and must not show the internal id.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Term deposit", "02-0100-0123461-025")) && !shown.contains("EA0000006"));
        // The window coordinates of the send button, with the vertical position in at[1].
        int[] at = new int[2];
        about.binding.sendButton.getLocationInWindow(at);
        // The send button must have a height, and its bottom must lie in the top half of the
        // window. For example, a window 1600 high allows a bottom up to 800, so a top of 600 with
        // a height of 48 passes at 648. The assertion's message prints the position and the
        // height.
        assertTrue(at[1] + " " + about.binding.sendButton.getHeight(), about.binding.sendButton.getHeight() > 0
                && at[1] + about.binding.sendButton.getHeight() <= about.getWindow().getDecorView().getHeight() / 2);
    }

    /** Taps an item of a message's menu. */
    private static void menu(Activity details, int item) throws InterruptedException {
        // The item is sent straight to the details screen's fragment as a menu item carrying that
        // id. HubSteps.frames then lets the screen react to it.
        PayeesSteps.<androidx.fragment.app.Fragment>fragment(details).onOptionsItemSelected(new RoboMenuItem(item));
        HubSteps.frames(details);
    }

    /** The bank's record of a message, or null. */
    private static com.google.gson.JsonObject message(int key) {
        // A linear scan of the server's stored messages that returns the first whose messageKeyNo
        // equals the key. It returns null when none match, for example after a delete.
        for (com.google.gson.JsonElement m : server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("messageKeyNo").getAsInt() == key) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }
}
