/*
 * Empties the payment requests and registers a fake browser that handles web links and offers a
 * custom tabs service. The test logs in, opens the international payment from the drawer, and
 * reads the URL of the next started activity. The URL must point at the stub server's
 * international-payments path and carry the customer number, the source and the session id held in
 * the server's log-in state.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.international.ui.InternationalPaymentWarmupActivity;
import stubs.BankServer;

/**
 * Job 27: from the hub's drawer the user starts an international payment; the app hands the signed-in session to
 * the bank's international payment web app, opened in a custom tab of the phone's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalPaymentTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void opensTheInternationalPaymentWebApp() throws Exception {
        server.state.getAsJsonObject("paymentRequests").add("requests", new com.google.gson.JsonArray());
        // The browser must be registered before the warm-up screen starts; without it the app
        // takes the no-browser path that InternationalPaymentRulesTest covers.
        installBrowser();
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.openDrawer(hub);
        PaySteps.tapRow(hub, hub.getString(R.string.InternationalPayment));
        LoginSteps.next(InternationalPaymentWarmupActivity.class);
        HubSteps.settle();
        Intent tab = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The message is the intent itself, so a missing or data-less intent shows in the failure;
        // this check also guards the getData() call below.
        assertTrue(String.valueOf(tab), tab != null && tab.getData() != null);
        String url = tab.getData().toString();
        // the signed-in session goes with it: the session cookie the bank's log-in set
        String session = server.state.getAsJsonObject("loginRuntime").getAsJsonObject("session").get("sessionId").getAsString();
        // Only the prefix up to "timestamp=" is matched exactly, because the timestamp's value
        // varies; customerNumber and source are checked as one ordered run, and the session
        // anywhere after that.
        assertTrue(url, url.startsWith(server.url() + "international-payments?timestamp=")
                && url.contains("&customerNumber=12345678&source=retail-mobile") && url.contains("jsession=" + session));
    }

    /** The phone's browser, which opens web links and offers custom tabs. */
    private static void installBrowser() throws Exception {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // VIEW with the DEFAULT and BROWSABLE categories on http and https is what a web link
        // resolves against, so the app finds this activity as a browser.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("https");
        web.addDataScheme("http");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, web);
        // A second component of the same package answers the custom tabs service action; a custom
        // tabs client looks up services with this action to find a browser that supports tabs.
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }
}
