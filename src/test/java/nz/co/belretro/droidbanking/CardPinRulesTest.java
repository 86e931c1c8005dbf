package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment;
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment;
import stubs.BankServer;

/** The card check before a new PIN: the bank's answers to a wrong CVV (try again; after three, too many tries). */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CardPinRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** A wrong CVV says so and the check stays for another try; the third says too many tries, and OK leaves the PIN change. */
    @Test public void wrongCvvsAreRefusedThenTheCheckCloses() throws Exception {
        CardHostActivity host = CardsSteps.openCardSettings(server);
        HubSteps.click(host, "Change PIN");
        CalsaVanVerifyFragment verify = (CalsaVanVerifyFragment) LoginSteps.currentFragment(host);
        FragmentManager screens = verify.getParentFragmentManager();
        for (int attempt = 1; attempt < 3; attempt++) {
            LoginSteps.typeCode(verify.binding.separatedTextCell, "999");
            LoginSteps.idleUntil(() -> CardsSteps.inDialog(screens, "MaterialDialog", "That code doesn't match your card. Check it and try again.") != null); // the wrong-CVV message
            CardsSteps.tapInDialog(screens, "MaterialDialog", "Try again"); // its button
            assertTrue(LoginSteps.currentFragment(host) instanceof CalsaVanVerifyFragment);
        }
        LoginSteps.typeCode(verify.binding.separatedTextCell, "999");
        LoginSteps.idleUntil(() -> CardsSteps.inDialog(screens, "MaterialDialog", "Ok") != null);
        assertNotNull(CardsSteps.inDialog(screens, "MaterialDialog", "Too many attempts"));
        CardsSteps.tapInDialog(screens, "MaterialDialog", "Ok");
        assertTrue(LoginSteps.currentFragment(host) instanceof CardDetailsFragment);
        assertEquals("4321", server.state.getAsJsonObject("cards").getAsJsonArray("cards").get(1).getAsJsonObject().get("pin").getAsString());
    }
}
