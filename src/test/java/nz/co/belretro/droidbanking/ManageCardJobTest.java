package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.BlockCardActivity;
import stubs.BankServer;

/** Job 12: from the card's summary the user opens the card's settings and blocks the card for a while. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ManageCardJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The server's record of the card's temporary block (card-present transactions refused). */
    private static boolean blocked(String token) {
        for (com.google.gson.JsonElement control : server.state.getAsJsonObject("cards").getAsJsonObject("controls").getAsJsonArray(token)) {
            if ("blockCardPresent".equals(control.getAsJsonObject().get("code").getAsString())) {
                return control.getAsJsonObject().get("enabled").getAsBoolean();
            }
        }
        return false;
    }

    @Test public void blocksTheCard() throws Exception {
        CardHostActivity host = CardsSteps.openCardSettings(server);
        HubSteps.click(host, "Temporarily block card");
        BlockCardActivity block = LoginSteps.next(BlockCardActivity.class);
        HubSteps.settle();
        app.databinding7.BlockCardBinding screen = androidx.databinding.DataBindingUtil.findBinding(
                ((android.view.ViewGroup) block.findViewById(android.R.id.content)).getChildAt(0));
        screen.getActionButton().performClick();
        LoginSteps.idleUntil(block::isFinishing);
        assertTrue(blocked("T1000002"));
        assertFalse(blocked("T1000001"));
    }
}
