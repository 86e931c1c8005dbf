/*
 * Checks that messages composed in the app reach the stubbed bank server's state and show up again
 * in the app. The first test checks the inbox's layout details, then goes from compose through a
 * topic and a sub-topic to the form and sends a message. It backs out to the inbox, drives the
 * inbox's lifecycle so the inbox is shown again, and checks both the stored record and the listed
 * subject. The second test sends two account-linked enquiries, one for a term deposit and one for
 * a credit card. It checks the linked account number on the newest stored message after each send.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity;
import stubs.BankServer;

/**
 * Job 33: contact us opens the secure message inbox; compose, a topic and its sub-topic open the message form;
 * the message sent is stored by the server and, back in the inbox, listed under its subject.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SecureMessagesTest {
    /**
     * Started once for the class and shared by both tests, so messages sent by one test stay in
     * the state the other test reads.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void sendsAMessageOnATopicAndListsIt() throws Exception {
        AlroLiaActivity inbox = PayeesSteps.openInbox(server, 1);
        // The inbox's controller is captured right after it opens, while it is still the last
        // activity started.
        ActivityController<? extends Activity> inboxLife = LoginSteps.lastStarted;
        HubSteps.frames(inbox);
        assertTrue(DeviceLauncher.texts(inbox).contains("Your new card is on its way"));
        // The row's subject sits at its top: the row's status panel (shown while a message is deleted) lies over the
        // text instead of taking a band above it.
        java.util.ArrayList<android.view.View> subject = new java.util.ArrayList<>();
        // This collects every view in the window that shows the subject text, and uses the first
        // one found.
        inbox.getWindow().getDecorView().findViewsWithText(subject, "Your new card is on its way", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.graphics.Rect place = new android.graphics.Rect();
        // The rectangle starts in the text view's own coordinates.
        subject.get(0).getDrawingRect(place);
        android.view.ViewGroup row = (android.view.ViewGroup) subject.get(0).getParent();
        // The loop climbs the parents until it reaches the flexi cell that forms the row.
        while (!(row instanceof nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi)) {
            row = (android.view.ViewGroup) row.getParent();
        }
        // The rectangle is converted into the row's coordinates, so its top measures the subject's
        // distance from the row's top edge; it must be under 40.
        row.offsetDescendantRectToMyCoords(subject.get(0), place);
        assertTrue(String.valueOf(place.top), place.top < 40);
        // Compose shows on the white bar the inbox restyles as its icon (the bar's item text is white), named by its title.
        java.util.ArrayList<android.view.View> composeItem = new java.util.ArrayList<>();
        // Only the action bar is searched, matching on content description, because the item's
        // title is not used as visible text.
        inbox.findViewById(androidx.appcompat.R.id.action_bar).findViewsWithText(composeItem, "Compose", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // There must be exactly one such view, with a drawable in its left (first) compound
        // drawable slot.
        assertTrue(composeItem.size() == 1 && ((android.widget.TextView) composeItem.get(0)).getCompoundDrawables()[0] != null);

        PayeesSteps.tapMenu(inbox, nz.co.belretro.droidbanking.contact.R.id.action_compose);
        Activity topics = LoginSteps.next(AlroLiaTopicsActivity.class);
        // The inbox is paused and stopped by hand, as it would be once the topics screen covers
        // it.
        inboxLife.pause().stop();
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicGeneral));
        Activity subTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        // The topic's icon shows on the screen's one bar, above the sub-topics.
        java.util.List<androidx.appcompat.widget.Toolbar> bars = HubSteps.views(subTopics, androidx.appcompat.widget.Toolbar.class);
        // The sub-topics screen must have exactly one toolbar, and that toolbar must have a logo
        // set.
        assertTrue(bars.size() == 1 && bars.get(0).getLogo() != null);
        String feedback = topics.getString(R.string.AlroLia_SubTopicGeneralFeedback);
        PayeesSteps.tapRow(subTopics, feedback);
        AlroLiaComposeActivity compose = LoginSteps.next(AlroLiaComposeActivity.class);
        // The message field comes before Send.
        assertTrue(compose.binding.bodyInput.getBottom() <= compose.binding.sendButton.getTop());
        LoginSteps.type(compose.binding.bodyInput, "Thanks for the quick card replacement.");
        compose.binding.sendButton.performClick();
        PayeesSteps.back(compose, subTopics);
        PayeesSteps.back(subTopics, topics);
        PayeesSteps.back(topics, inbox);
        // Restarting and resuming the inbox mirrors returning to it, so it shows again with the
        // new message; the last assertion reads that list.
        inboxLife.restart().resume();
        HubSteps.frames(inbox);

        JsonArray messages = server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages");
        // The sent message is the last record in the server's array; its subject is the
        // sub-topic's name.
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals(feedback, sent.get("messageSubject").getAsString());
        assertEquals("Thanks for the quick card replacement.", sent.get("text").getAsString());
        assertTrue(DeviceLauncher.texts(inbox).toString(), DeviceLauncher.texts(inbox).contains(feedback));
    }

    /** A sub-topic about an account asks which one; the message carries that account's number, as shown. */
    @Test public void sendsAnEnquiryAboutAnAccount() throws Exception {
        AlroLiaActivity inbox = PayeesSteps.openInbox(server, 1);
        HubSteps.frames(inbox);
        PayeesSteps.tapMenu(inbox, nz.co.belretro.droidbanking.contact.R.id.action_compose);
        Activity topics = LoginSteps.next(AlroLiaTopicsActivity.class);
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicTermDeposits));
        Activity subTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        PayeesSteps.tapRow(subTopics, topics.getString(R.string.AlroLia_SubTopicTermDepositsGeneral));
        Activity accounts = LoginSteps.next(nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity.class);
        HubSteps.frames(accounts);
        PayeesSteps.tapRow(accounts, "Term deposit");
        AlroLiaComposeActivity compose = LoginSteps.next(AlroLiaComposeActivity.class);
        // The form shows the chosen account's number before anything is typed.
        assertTrue(DeviceLauncher.texts(compose).contains("02-0100-0123461-025"));
        LoginSteps.type(compose.binding.bodyInput, "Can I add to it?");
        compose.binding.sendButton.performClick();
        HubSteps.frames(compose);
        JsonArray messages = server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages");
        // The newest stored message links the term deposit account's number.
        assertEquals("02-0100-0123461-025", messages.get(messages.size() - 1).getAsJsonObject().get("linkedAccountNumber").getAsString());
        // A credit card's enquiry carries its account's number, which the sent message's details show as that card.
        PayeesSteps.tapRow(topics, topics.getString(R.string.AlroLia_TopicCards));
        Activity cardTopics = LoginSteps.next(AlroLiaSubTopicsActivity.class);
        // The wait lasts until the card sub-topic's text is shown, so the tap only happens once
        // that row exists.
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(cardTopics).contains(topics.getString(R.string.AlroLia_SubTopicCardsGeneral)));
        PayeesSteps.tapRow(cardTopics, topics.getString(R.string.AlroLia_SubTopicCardsGeneral));
        Activity cards = LoginSteps.next(nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity.class);
        HubSteps.frames(cards);
        PayeesSteps.tapRow(cards, "Visa Platinum");
        AlroLiaComposeActivity card = LoginSteps.next(AlroLiaComposeActivity.class);
        LoginSteps.type(card.binding.bodyInput, "Fine in Fiji?");
        card.binding.sendButton.performClick();
        HubSteps.frames(card);
        // The card enquiry stores the card account's number as its linked account, which differs
        // from the term deposit's number checked above.
        assertEquals("02-0100-0123459-000", messages.get(messages.size() - 1).getAsJsonObject().get("linkedAccountNumber").getAsString());
    }
}
