/*
 * Feeds push messages straight to the app's messaging service, built by Robolectric, while the app
 * is logged in with the hub open. It reads the result from the shadow notification manager. The
 * first test checks one notification's title, text and tap target. The second hands over two
 * messages before settling and fires each tap in turn, checking that both still open the hub.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.firebasemessaging.CommonFirebaseMessagingService;
import stubs.BankServer;

/**
 * Job 32: the system hands the app's messaging service (the one the manifest names) a push message; it shows as a
 * notification whose tap opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * One server serves both tests, and each of them logs in to the hub first.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void aMessageShowsAsANotificationThatOpensTheHub() throws Exception {
        HubSteps.openHub(server);
        // Built and created by Robolectric, so onCreate runs without the system binding the
        // service.
        CommonFirebaseMessagingService service = Robolectric.buildService(CommonFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // The message id is also the key the test uses below to find the notification.
        data.putString("google.message_id", "m-1");
        data.putString("gcm.n.e", "1"); // the message carries a notification
        data.putString("gcm.notification.title", "Payment received");
        data.putString("gcm.notification.body", "$25.00 from J Smith");
        service.onMessageReceived(new RemoteMessage(data));
        // Lets the work the service queued on the main looper finish before the notification
        // manager is read.
        HubSteps.settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup expects the notification to be posted under the message id's hashCode, so the
        // id and its hash name the same notification.
        Notification shown = Shadows.shadowOf(manager).getNotification("m-1".hashCode());
        assertEquals("Payment received", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("$25.00 from J Smith", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap's PendingIntent is not sent; its saved intent is compared by class name.
        assertEquals(PersonalFenleToActivity.class.getName(), Shadows.shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Two messages: each notification's tap opens the hub, the second one's also after the first was tapped. */
    @Test public void eachNotificationOpensTheHubOnItsOwn() throws Exception {
        HubSteps.openHub(server);
        CommonFirebaseMessagingService service = Robolectric.buildService(CommonFirebaseMessagingService.class).create().get();
        // Both messages are handed over before any settling, and their distinct ids give the two
        // notifications distinct keys.
        for (String id : new String[]{"m-2", "m-3"}) {
            Bundle data = new Bundle();
            data.putString("google.message_id", id);
            data.putString("gcm.n.e", "1");
            data.putString("gcm.notification.title", "Payment received");
            data.putString("gcm.notification.body", "$10.00 from A Lee");
            service.onMessageReceived(new RemoteMessage(data));
        }
        HubSteps.settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier start requests, such as the hub's own, so that each read below matches
        // the tap just sent.
        ProfileSteps.forgetStarted();
        for (String id : new String[]{"m-2", "m-3"}) {
            // Sends the tap's PendingIntent. For m-3 this runs after m-2's was sent, so the first
            // tap must not spoil the second.
            Shadows.shadowOf(manager).getNotification(id.hashCode()).contentIntent.send();
            // Using the id as the failure message tells which notification opened something other
            // than the hub.
            assertEquals(id, PersonalFenleToActivity.class.getName(),
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
