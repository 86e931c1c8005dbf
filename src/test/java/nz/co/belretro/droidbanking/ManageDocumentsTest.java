package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity;
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffSuccessActivity;
import stubs.BankServer;

/**
 * Job 40: from the hub's Documents menu the user opens Manage documents; with the digital-consent screens, picks
 * the individual accounts (paper on), turns paper off and confirms the disclaimer; the bank then sends each of the
 * customer's documents online and the app says where it will tell the customer about them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ManageDocumentsTest {
    private static BankServer server;

    private static com.google.gson.JsonObject seeded;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        seeded = server.state.getAsJsonObject("documents").deepCopy();
    }

    /** Each test starts with the customer's documents on paper, as seeded. */
    @Before public void paperAsSeeded() {
        server.state.add("documents", seeded.deepCopy());
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /**
     * Without the digital-consent screens (their flag off), Manage documents opens the first landing: it says the
     * statements come on paper and what each costs; Continue asks to confirm with the customer's e-mail, and the
     * confirm turns paper off at the bank and lands again with the statements online.
     */
    @Test public void paperStatementsTurnOffOnTheFirstLanding() throws Exception {
        PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_ManageDocuments));
        Activity landing = LoginSteps.next(ManageDocumentsActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(landing);
        assertTrue(shown.toString(), shown.contains(landing.getString(R.string.ManageDocumentsLandingFragment_PaperOnTitle))
                && shown.contains(landing.getString(R.string.ManageDocumentsLandingFragment_WellaBexFeeMessage, "2.00")));
        HubSteps.click(landing, landing.getString(R.string.Continue));
        assertTrue(DeviceLauncher.texts(landing).contains("alex@example.com"));
        // A customer with an e-mail is not asked for one: the form's Email field stays hidden.
        assertTrue(HubSteps.views(landing, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm.class).isEmpty());
        HubSteps.click(landing, landing.getString(R.string.Confirm));
        HubSteps.settle();
        assertEquals("allOnline", server.state.getAsJsonObject("documents").getAsJsonObject("options").get("deliveryOption").getAsString());
        assertTrue(DeviceLauncher.texts(landing).contains(landing.getString(R.string.ManageDocumentsLandingFragment_PaperOffTitle)));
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
