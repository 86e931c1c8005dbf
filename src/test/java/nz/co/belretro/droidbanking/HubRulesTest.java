/*
 * Runs the hub under Robolectric against one stub bank server, started before the tests and closed
 * after them. The first test seeds a feature state in the server's profile, logs in, and waits
 * until the app reports that feature available. The second test opens Settings from the drawer and
 * then presses back three times. The server's state is shared, so the features added by the first
 * test stay for any test run after it.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment;
import stubs.BankServer;

/**
 * The hub's back rules (FenleToViewLogic.handleBackPressState): back from a menu screen returns to the accounts
 * screen; there the first back only warns, and a second back within the prompt's time logs off to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HubRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The hub's start (BaseFenleToActivity.uiInitialised) loads the customer's feature states from the bank. */
    @Test public void theHubLoadsTheFeatureStatesTheBankNames() throws Exception {
        // The same string is later passed to isFeatureAvailable, so the id the server sends is
        // exactly the one checked.
        String feature = RuntimeEnvironment.getApplication().getString(R.string.TransferFundsWhatsNew_FeatureInMenu);
        JsonObject state = new JsonObject();
        state.addProperty("id", feature);
        state.addProperty("enabled", true);
        JsonArray features = new JsonArray();
        features.add(state);
        // The features are seeded before log-in, so the hub's start reads them from the server.
        server.state.getAsJsonObject("profile").add("features", features);
        HubSteps.openHub(server);
        LoginSteps.idleUntil(() -> PersonalDaggerHelper.getAppComponent().surveyActionListener().isFeatureAvailable(feature));
    }

    @Test public void backReturnsToTheAccountsThenWarnsBeforeLoggingOff() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));

        // The first back, from the Settings menu, returns to the accounts host and shows no toast;
        // settle lets the fragment swap run.
        hub.onBackPressed();
        HubSteps.settle();
        assertEquals(IxdaVikHostFragment.class, hub.getContentFragment().getClass());
        assertNull(ShadowToast.getTextOfLatestToast());

        // On the accounts screen, back only shows the log-off prompt and starts no activity.
        hub.onBackPressed();
        assertEquals(hub.getString(R.string.main_hub_logout_prompt), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // No settle runs between the two presses, so this back falls within the prompt's time and
        // logs off.
        hub.onBackPressed();
        Intent home = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalDaggerHelper.getAppComponent().navigationActions().getHomeActivity().getName(),
                home.getComponent().getClassName());
        // The equality also fails if any other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }
}
