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
import stubs.BankServer;
import stubs.NotificationEndpoints;

/**
 * Job 31: the hub's notifications bell opens the action-card feed (under its release-control flag); the feed loads its
 * theme and shows the bank's cards for its container.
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
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, hub.binding.overlayFrame.getVisibility());
        hub.binding.overlayFrame.performClick();
        Activity feed = LoginSteps.next(CybeRelActivity.class);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(feed).contains("Your statement is ready"));
        // The container's card (kG2yR3NJ in the server's state), with its text and dismiss button; the other container's stays out.
        java.util.List<String> texts = DeviceLauncher.texts(feed);
        org.junit.Assert.assertTrue(texts.toString(), texts.contains("Your Everyday account statement for November is ready to view.") && texts.contains("Dismiss"));
        org.junit.Assert.assertFalse(texts.toString(), texts.contains("Set up alerts"));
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
