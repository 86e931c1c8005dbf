package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.belretro.droidbanking.locator.details.ui.LocatorDetailsActivity;
import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity;
import stubs.BankServer;

/**
 * Job 44: from the welcome screen's find-us button the locator opens on the map with the server replacement's
 * branches; its list opens a branch's details (address, hours, features).
 */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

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
    public void findUsShowsBranchesOnTheMapAndTheListOpensTheirDetails() throws Exception {
        LocatorActivity locator = openFromWelcome();
        List<String> map = DeviceLauncher.composeTexts(locator);
        assertTrue(map.toString(), map.contains("Willis Street") && map.contains("Queen Street"));

        DeviceLauncher.clickCompose(locator, locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorToggleDescription));
        settle();
        DeviceLauncher.clickCompose(locator, "Willis Street");
        settle();
        Activity details = open(LocatorDetailsActivity.class);
        assertEquals(LocatorDetailsActivity.class, details.getClass());
        List<String> shown = DeviceLauncher.composeTexts(details);
        assertTrue(shown.toString(), shown.contains("38 Willis Street, Wellington") && shown.contains("9:00am – 4:30pm"));
        // The week's hours include Sunday's (the branch is closed on Sundays).
        assertEquals(details.getString(R.string.LocatorDetails_Closed), shown.get(shown.indexOf("Sunday") + 1));
    }

    /**
     * The list follows the chosen tab (stores, or places with ATMs) and the search text, which matches a part of a
     * name or an address in any case.
     */
    @Test
    public void theListFollowsTheTabAndTheSearch() throws Exception {
        LocatorActivity locator = openFromWelcome();
        DeviceLauncher.clickCompose(locator, locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorToggleDescription));
        settle();
        List<String> stores = DeviceLauncher.composeTexts(locator);
        assertTrue(stores.toString(), stores.contains("Queen Street") && !stores.contains("Lambton Quay ATM"));

        DeviceLauncher.clickCompose(locator, locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorFilterNameATMsV2));
        settle();
        List<String> atms = DeviceLauncher.composeTexts(locator);
        assertTrue(atms.toString(), atms.contains("Lambton Quay ATM") && atms.contains("Willis Street") && !atms.contains("Queen Street"));

        DeviceLauncher.clickCompose(locator, locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorSearchDescription));
        settle();
        DeviceLauncher.typeCompose(locator, "lambton");
        settle();
        List<String> found = DeviceLauncher.composeTexts(locator);
        assertTrue(found.toString(), found.contains("Lambton Quay ATM") && !found.contains("Willis Street"));
    }

    /** When the locations can't be loaded, the locator says so and offers to try again, which loads them. */
    @Test
    public void aFailedLoadOffersToTryAgain() throws Exception {
        int[] calls = {0};
        server.route("GET /find/api/locations", (s, r) -> {
            if (calls[0]++ == 0) {
                return new BankServer.Status(503, "{}");
            }
            JsonObject answer = new JsonObject();
            answer.add("locations", s.state.getAsJsonObject("locator").get("locations"));
            return answer;
        });
        LocatorActivity locator = openFromWelcome();
        List<String> shown = DeviceLauncher.composeTexts(locator);
        assertTrue(shown.toString(), shown.contains(locator.getString(R.string.Locator_NoDataMessage)));

        DeviceLauncher.clickCompose(locator, locator.getString(R.string.TryAgain));
        settle();
        assertTrue(DeviceLauncher.composeTexts(locator).contains("Willis Street"));
    }

    /** Location allowed but none to be had (no location service here): the locator says so instead of closing. */
    @Test
    public void noLocationToBeHadIsSaid() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocatorActivity locator = openFromWelcome();
        List<String> shown = DeviceLauncher.composeTexts(locator);
        assertTrue(shown.toString(), shown.contains(locator.getString(nz.co.belretro.droidbanking.locator.R.string.LocatorGeolocationFailedMessage)));
    }

    /** The welcome screen's find-us button, then the locator it opens. */
    private static LocatorActivity openFromWelcome() throws Exception {
        Activity welcome = DeviceLauncher.launch();
        ArrayList<View> findUs = new ArrayList<>();
        welcome.getWindow().getDecorView().findViewsWithText(findUs, welcome.getString(R.string.WelcomeScreen_FindUs),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        findUs.get(0).performClick();
        return open(LocatorActivity.class);
    }

    /** The activity the app started (LoginSteps.next), with its screen loaded from the server replacement. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        T opened = LoginSteps.next(type);
        settle();
        return opened;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
