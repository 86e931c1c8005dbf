/*
 * Checks which screen a credit card tap opens when the credit-card-account-rewrite flag in the
 * server's release-control state is false. The test opens the hub, taps the Visa account and
 * compares the class name of the activity that tap started.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** The rule that picks the credit card's screen: while the bank holds the rewrite back, a tap opens the older account summary. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CreditCardRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // The flag is written in @BeforeClass, so it is already false in the server's state when
        // the test logs in and loads the hub.
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("credit-card-account-rewrite", false);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void withoutTheRewriteTheCardOpensTheAccountSummary() throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, "Visa");
        // Robolectric records each intent the app starts; this reads the oldest unread one, and
        // only its component class name is compared.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalAccountSummaryActivity.class.getName(), started.getComponent().getClassName());
    }
}
