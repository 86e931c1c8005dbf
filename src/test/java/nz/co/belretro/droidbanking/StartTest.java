package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.databinding2.ListScreenBinding;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.WelcomeActivity;
import stubs.BankServer;

/**
 * The program's start: launched as a device's launcher does, a device that was never activated
 * reaches the full log-in's welcome screen, bound by its data-binding class, with its log-in button. The start's
 * version check (job 4) puts the bank's update prompt on that screen; on an activated device the bank's log-in does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void launcherReachesTheWelcomeScreen() throws Exception {
        Activity screen = DeviceLauncher.launch();
        assertEquals(WelcomeActivity.class, screen.getClass());
        assertTrue(DeviceLauncher.texts(screen).contains(screen.getString(R.string.WelcomeScreen_LogIn)));
    }

    /**
     * A newer version is offered once, with Close; below the minimum version the prompt comes back on every check
     * (each resume at least five minutes after the last) and can't be closed.
     */
    @Test
    public void versionCheckPromptsOnTheLanding() throws Exception {
        JsonObject versions = server.state.getAsJsonObject("start").getAsJsonObject("appVersion");
        versions.addProperty("currentVersion", "1.1");
        versions.addProperty("currentVersionText", "Version 1.1 is out.");
        Activity landing = DeviceLauncher.launch();
        AlertDialog prompt = nextPrompt(null);
        assertTrue(shows(prompt, "Version 1.1 is out."));
        assertEquals(landing.getString(R.string.Close), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(prompt, nextPrompt(prompt));   // offered once: no new prompt on the next check

        versions.addProperty("minimumVersion", "1.1");
        versions.addProperty("minimumVersionText", "Please update to keep banking.");
        for (int check = 0; check < 2; check++) {
            prompt = nextPrompt(prompt);
            assertTrue(shows(prompt, "Please update to keep banking."));
            assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        }
    }

    /**
     * An activated device starts at the quick log-in, which checks no version: below the bank's minimum the bank's
     * log-in refuses the right PIN (error 7), and the app shows the bank's update message with Update only, which opens
     * the store address the bank sent.
     */
    @Test
    public void pinLogInBelowTheMinimumVersionAsksToUpdate() throws Exception {
        JsonObject versions = server.state.getAsJsonObject("start").getAsJsonObject("appVersion");
        versions.addProperty("minimumVersion", "1.0");
        LoginSteps.logInToHub(LoginSteps.noPaymentRequests(server));
        versions.addProperty("minimumVersion", "1.0.1");
        versions.addProperty("minimumVersionText", "Version 1.0.1 or later is needed to log in.");
        versions.addProperty("appStoreURL", "https://apps.example.net/bank");
        WelcomeBackActivity back = (WelcomeBackActivity) DeviceLauncher.launch();
        ListScreenBinding screen = DataBindingUtil.findBinding(((ViewGroup) back.findViewById(android.R.id.content)).getChildAt(0));
        Dialog before = ShadowDialog.getLatestDialog();
        LoginSteps.enterPin(screen.pinPad, LoginSteps.PIN);
        LoginSteps.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        versions.addProperty("minimumVersion", "1.0");
        assertTrue(shows(prompt, "Version 1.0.1 or later is needed to log in."));
        assertEquals(back.getString(R.string.versioncheck_appstore), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").has("customerNumber"));
        while (Shadows.shadowOf(back.getApplication()).getNextStartedActivity() != null) { }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(back.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://apps.example.net/bank", store.getDataString());
    }

    private static boolean shows(AlertDialog prompt, String text) {
        ArrayList<View> found = new ArrayList<>();
        prompt.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The prompt shown after the landing comes back from six minutes in the background (the first: after the start). */
    private static AlertDialog nextPrompt(AlertDialog shown) throws Exception {
        if (shown != null) {
            DeviceLauncher.lastLaunched.pause().stop();
            ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
            DeviceLauncher.lastLaunched.start().resume();
        }
        for (int wait = 0; wait < 50 && ShadowDialog.getLatestDialog() == shown; wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
