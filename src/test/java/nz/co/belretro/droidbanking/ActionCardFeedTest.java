package nz.co.belretro.droidbanking;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelOnboardingActivity;
import stubs.BankServer;
import stubs.NotificationEndpoints;

/**
 * Job 31: a touch on the hub's notifications bell opens the action-card feed (under its release-control flag); the feed
 * loads its theme and shows the bank's cards for its container; its first open shows the onboarding over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ActionCardFeedTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void bellOpensTheFeedWithTheBanksCards() throws Exception {
        DocsSteps.flagOn(server, "atomic-feed-enabled");
        DocsSteps.bindFeedService();
        // A second card asks for answers: a number by steps, a text and a choice.
        com.google.gson.JsonArray cards = server.state.getAsJsonObject("actionCards").getAsJsonObject("containers").getAsJsonArray("kG2yR3NJ");
        cards.add(com.google.gson.JsonParser.parseString("{'instance':{'id':'card-3','eventName':'travel','lifecycleId':'life-3','status':'active'},"
                + "'metadata':{'title':'Going overseas?','receivedAt':'2026-12-02T09:00:00.000Z','lastCardActiveTime':'2026-12-02T09:00:00.000Z','priority':3},"
                + "'defaultView':{'nodes':[{'type':'stepper','attributes':{'label':'Weeks away','name':'weeks','minimumValue':1.0,'maximumValue':12.0,'defaultValue':3.0}},"
                + "{'type':'textInput','attributes':{'placeholder':'Countries','name':'countries'}},"
                + "{'type':'dropdown','attributes':{'label':'Card','name':'card','placeholder':'Choose a card','defaultValue':'debit','values':[{'title':'Visa','value':'visa'},{'title':'Debit','value':'debit'}]}}]},"
                + "'actions':{}}"));
        try {
            PersonalFenleToActivity hub = HubSteps.openHub(server);
            // the user's touch on the bell they see (its middle, on the window) opens the feed
            android.view.View bell = hub.binding.animation;
            int[] bellAt = new int[2];
            bell.getLocationInWindow(bellAt);
            org.junit.Assert.assertTrue(bell.isShown() && bell.getWidth() > 0);
            float x = bellAt[0] + bell.getWidth() / 2f, y = bellAt[1] + bell.getHeight() / 2f;
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                long now = android.os.SystemClock.uptimeMillis();
                hub.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
            }
            Activity feed = LoginSteps.next(CybeRelActivity.class);
            // The feed's first open shows its onboarding over it: its one button has a word, and it closes the onboarding.
            Activity onboarding = LoginSteps.next(CybeRelOnboardingActivity.class);
            HubSteps.click(onboarding, onboarding.getString(R.string.Continue));
            org.junit.Assert.assertTrue(onboarding.isFinishing());
            LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains("Your statement is ready"));
            // The container's card (kG2yR3NJ in the server's state), with its text and dismiss button; the other container's stays out.
            java.util.List<String> texts = DeviceLauncher.texts(feed);
            org.junit.Assert.assertTrue(texts.toString(), texts.contains("Your Everyday account statement for November is ready to view.") && texts.contains("Dismiss"));
            org.junit.Assert.assertFalse(texts.toString(), texts.contains("Set up alerts"));
            // The form card shows its fields; the stepper's label stands above its value, between buttons that show.
            org.junit.Assert.assertTrue(texts.toString(), texts.containsAll(java.util.List.of("Weeks away", "3", "Debit")));
            android.view.View label = feed.findViewById(R.id.aac_stepperLabel), value = feed.findViewById(R.id.aac_stepperTextInput);
            int[] at = new int[2], valueAt = new int[2];
            label.getLocationInWindow(at);
            value.getLocationInWindow(valueAt);
            org.junit.Assert.assertTrue(at[1] + label.getHeight() <= valueAt[1]);
            android.widget.ImageView minus = feed.findViewById(R.id.aac_stepperMinusButton);
            org.junit.Assert.assertTrue(minus.getDrawable() != null && minus.getWidth() > 0);
        } finally {
            cards.remove(cards.size() - 1); // the other tests read the bank's one card
        }
    }

    /** A date the card asks for shows its default, not the earliest date it allows. */
    @Test public void aDateFieldShowsItsDefaultDate() throws Exception {
        DocsSteps.flagOn(server, "atomic-feed-enabled");
        DocsSteps.bindFeedService();
        com.google.gson.JsonArray cards = server.state.getAsJsonObject("actionCards").getAsJsonObject("containers").getAsJsonArray("kG2yR3NJ");
        cards.add(com.google.gson.JsonParser.parseString("{'instance':{'id':'card-4','eventName':'trip','lifecycleId':'life-4','status':'active'},"
                + "'metadata':{'title':'When do you leave?','receivedAt':'2026-12-02T09:00:00.000Z','lastCardActiveTime':'2026-12-02T09:00:00.000Z','priority':3},"
                + "'defaultView':{'nodes':[{'type':'datePicker','attributes':{'label':'Leaving','name':'leaving','defaultValue':'2027-02-14T00:00:00'},"
                + "'validations':{'minimumDate':{'attributes':{'minimumDate':'2026-12-21T00:00:00Z'}}}}]},'actions':{}}"));
        try {
            HubSteps.openHub(server).binding.overlayFrame.performClick();
            Activity feed = LoginSteps.next(CybeRelActivity.class);
            LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains("Leaving"));
            org.junit.Assert.assertTrue(DeviceLauncher.texts(feed).toString(), DeviceLauncher.texts(feed).contains("14 Feb 2027"));
        } finally {
            cards.remove(cards.size() - 1);
        }
    }

    /** A theme the bank fails to send: the feed shows its error and no cards; a tap on the error loads it again. */
    @Test public void aFailedThemeShowsTheErrorAndATapRetries() throws Exception {
        DocsSteps.flagOn(server, "atomic-feed-enabled");
        DocsSteps.bindFeedService();
        String theme = "GET /" + server.state.getAsJsonObject("actionCards").get("appId").getAsString() + "/theme/kG2yR3NJ";
        server.route(theme, (s, r) -> new BankServer.Status(503, new com.google.gson.JsonObject()));
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        hub.binding.overlayFrame.performClick();
        Activity feed = LoginSteps.next(CybeRelActivity.class);
        String error = feed.getString(R.string.aac_could_not_load_message);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains(error));
        org.junit.Assert.assertFalse(DeviceLauncher.texts(feed).contains("Your statement is ready"));
        NotificationEndpoints.register(server); // the bank's theme service is back
        HubSteps.click(feed, error);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains("Your statement is ready"));
    }

    /**
     * A feed the bank fails to send: the feed shows its error with Try again, and opened again over that failure it
     * shows them again (it crashed there); once the bank answers, a tap on Try again shows the cards.
     */
    @Test public void aFailedFeedOpensAgainWithTheErrorAndATapRetries() throws Exception {
        DocsSteps.flagOn(server, "atomic-feed-enabled");
        DocsSteps.bindFeedService();
        String feedPath = "GET /" + server.state.getAsJsonObject("actionCards").get("appId").getAsString() + "/feed/kG2yR3NJ";
        server.route(feedPath, (s, r) -> new BankServer.Status(503, new com.google.gson.JsonObject()));
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        hub.binding.overlayFrame.performClick();
        Activity feed = LoginSteps.next(CybeRelActivity.class);
        Activity onboarding = LoginSteps.next(CybeRelOnboardingActivity.class);
        HubSteps.click(onboarding, onboarding.getString(R.string.Continue));
        String error = feed.getString(R.string.aac_could_not_load_message), retry = feed.getString(R.string.aac_try_again);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains(error));
        feed.onBackPressed();
        hub.binding.overlayFrame.performClick();
        Activity again = LoginSteps.next(CybeRelActivity.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(again).contains(error));
        org.junit.Assert.assertTrue(DeviceLauncher.texts(again).toString(), DeviceLauncher.texts(again).contains(retry));
        NotificationEndpoints.register(server); // the bank's feed service is back
        HubSteps.click(again, retry);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(again).contains("Your statement is ready"));
    }

    /** The card's Dismiss button: the bank takes the card off its container and the feed drops it. */
    @Test public void dismissTakesTheCardOffTheFeed() throws Exception {
        DocsSteps.flagOn(server, "atomic-feed-enabled");
        DocsSteps.bindFeedService();
        HubSteps.openHub(server).binding.overlayFrame.performClick();
        Activity feed = LoginSteps.next(CybeRelActivity.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains("Your statement is ready"));
        com.google.gson.JsonObject containers = server.state.getAsJsonObject("actionCards").getAsJsonObject("containers");
        com.google.gson.JsonArray cards = containers.getAsJsonArray("kG2yR3NJ"), kept = cards.deepCopy();
        try {
            HubSteps.click(feed, "Dismiss");
            LoginSteps.idleUntil(() -> !DeviceLauncher.texts(feed).contains("Your statement is ready"));
            org.junit.Assert.assertEquals(kept.size() - 1, cards.size());
        } finally {
            containers.add("kG2yR3NJ", kept); // the other tests read the bank's card
        }
    }
}
