package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.adapters.MultiChannelAuthEvent;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingWrapperActivity;
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO;
import nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity;
import nz.co.belretro.droidbanking.login.common.ui.SecondFactorAuthenticationActivity;
import stubs.BankServer;

/**
 * Job 38, in one log-in: a settings link opens its setting past the second-factor check; a log-in request waiting at
 * the bank comes up and the customer declines it; a card (3DS) purchase is approved with the device's next one-time
 * password; one answered meanwhile on another device is refused, and the screen can be closed. The app asks the bank
 * for a waiting request when it comes back to the foreground (DroidBankingAppLogic.applicationResumed), which a test's
 * screens never do, so the test makes that step's call and posts its event, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void opensASettingsLinkThenDeclinesALogInAndApprovesACardPurchase() throws Exception {
        HubSteps.openHub(server);
        ActivityController<? extends Activity> hub = LoginSteps.lastStarted;
        String link = hub.get().getString(R.string.Intercom_URI_Scheme) + "://" + hub.get().getString(R.string.Intercom_URI_Host)
                + hub.get().getString(R.string.Intercom_FastBalanceSettingId);
        ProfileSteps.forgetStarted();
        hub.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        LoginSteps.next(SecondFactorAuthenticationActivity.class);
        LoginSteps.next(AlvoLixSettingWrapperActivity.class);

        Activity screen = request();
        assertTrue(DeviceLauncher.texts(screen).toString(), DeviceLauncher.texts(screen).contains("Approve log-in to internet banking?"));
        ProfileSteps.deny(screen);
        LoginSteps.idleUntil(() -> "REQUEST_DENIED".equals(stored().get(0).getAsJsonObject().get("state").getAsString()));
        // The declined screen offers a password change; its padlock takes the text's first character, a space.
        Activity declined = screen;
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(declined).contains("  Change your password"));

        JsonObject purchase = stored().get(0).getAsJsonObject().deepCopy();
        purchase.addProperty("type", "THREE_DOMAIN_SECURE");
        purchase.addProperty("state", "REQUESTED");
        purchase.addProperty("created", "2026-12-14T09:05:00+13:00");
        purchase.addProperty("displayMessage", "Approve a purchase of $25.00 at Book Shop?");
        stored().add(purchase);
        screen = request();
        ProfileSteps.answer(screen, true);
        // The link's second-factor check took the token's current password: the approval goes with its next one.
        ProfileSteps.idleUntilNextOtp(() -> "REQUEST_APPROVED".equals(purchase.get("state").getAsString()));

        // A purchase answered on another device while its screen is open: the bank refuses, and the screen says so
        // over its Close button, which has its word.
        JsonObject answered = purchase.deepCopy();
        answered.addProperty("state", "REQUESTED");
        answered.addProperty("created", "2026-12-14T09:10:00+13:00");
        stored().add(answered);
        Activity last = request();
        answered.addProperty("state", "REQUEST_DENIED");
        ProfileSteps.deny(last);
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(last).contains(last.getString(R.string.Close)));
    }

    /** The app's resume-time question to the bank; the request it gets comes up over the hub. */
    private static Activity request() throws Exception {
        app.feed.chart.AppComponent app = PersonalDaggerHelper.getAppComponent();
        AuthRequestDTO request = HubSteps.<AuthRequestDTO>await(c -> app.mobileNetAuthService().getChallenge(c));
        ProfileSteps.forgetStarted();
        app.sessionStateListener().post(new MultiChannelAuthEvent(request));
        Activity screen = LoginSteps.next(AuthenticationRequestActivity.class);
        HubSteps.settle();
        return screen;
    }

    private static JsonArray stored() {
        return server.state.getAsJsonObject("profile").getAsJsonObject("authRequests").getAsJsonArray("12345678");
    }
}
