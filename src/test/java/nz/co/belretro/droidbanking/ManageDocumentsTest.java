package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffSuccessActivity;
import stubs.BankServer;

/**
 * Job 40: from the hub's Documents menu the user opens Manage documents, picks the individual accounts (paper on),
 * turns paper off and confirms the disclaimer; the bank then sends each of the customer's documents online and the
 * app says where it will tell the customer about them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ManageDocumentsTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void paperStatementsTurnOff() throws Exception {
        Activity landing = DocsSteps.openManageDocuments(server);
        assertTrue(DeviceLauncher.composeTexts(landing).contains(landing.getString(R.string.DeliveryOptionsScreen_DeliveryOptionLabel_PaperOn)));
        Activity turn = DocsSteps.turnPaperOff(landing);
        DeviceLauncher.clickCompose(turn, turn.getString(R.string.Confirm));
        Activity done = LoginSteps.next(TurnPaperOnOrOffSuccessActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.composeTexts(done);
        assertTrue(shown.toString(), shown.contains(done.getString(R.string.TurnPaperOffSuccessScreen_DeliveryDestination, "alex@example.com")));
        for (JsonElement d : server.state.getAsJsonObject("documents").getAsJsonArray("deliveryOptions")
                .get(0).getAsJsonObject().getAsJsonArray("documentDeliveryOptions")) {
            assertEquals("online", d.getAsJsonObject().get("deliveryOption").getAsString());
        }
    }
}
