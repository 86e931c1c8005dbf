package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.BankServer;

/**
 * The rules of paper or e-statement delivery (job 40): who can change it in the app, a change the bank refuses, and
 * the e-mail address the landing offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ManageDocumentsRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /**
     * A joint relationship's delivery is changed through the bank (its row asks the customer to contact us, after the
     * customer's own accounts); a change the bank refuses shows the error screen and leaves delivery as it was.
     */
    @Test public void jointOptionsGoThroughTheBankAndARefusedChangeShowsTheError() throws Exception {
        JsonArray options = server.state.getAsJsonObject("documents").getAsJsonArray("deliveryOptions");
        JsonObject joint = options.get(0).getAsJsonObject().deepCopy();
        joint.addProperty("customerNumber", "100009");
        joint.addProperty("name", "Alex and Sam");
        joint.addProperty("relationshipType", "joint");
        options.add(joint);
        Activity landing = DocsSteps.openManageDocuments(server);
        List<String> rows = DeviceLauncher.composeTexts(landing);
        assertTrue(rows.toString(), rows.indexOf(landing.getString(R.string.DeliveryOptionsScreen_YourIndividualAccounts)) < rows.indexOf("Alex and Sam"));
        DeviceLauncher.clickCompose(landing, "Alex and Sam");
        HubSteps.settle();
        assertTrue(DeviceLauncher.composeTexts(landing).contains(landing.getString(R.string.DeliveryOptionsScreen_NonIndividualAlertDialog_Title_TurnPaperOff)));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DeviceLauncher.clickCompose(landing, landing.getString(R.string.Cancel));
        HubSteps.settle();

        Activity turn = DocsSteps.turnPaperOff(landing);
        options.get(0).getAsJsonObject().addProperty("customerNumber", "gone"); // the bank no longer knows the option
        DeviceLauncher.clickCompose(turn, turn.getString(R.string.Confirm));
        HubSteps.settle();
        assertTrue(DeviceLauncher.composeTexts(turn).toString(), DeviceLauncher.composeTexts(turn).contains(turn.getString(R.string.ErrorCompose_GenericErrorTitle)));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("paper", options.get(0).getAsJsonObject().getAsJsonArray("documentDeliveryOptions")
                .get(0).getAsJsonObject().get("deliveryOption").getAsString());
    }

    /**
     * Statements online with no alert channel chosen, an empty personal e-mail and a work e-mail on file: the first
     * landing offers the e-mail at the work address, not at a blank one.
     */
    @Test public void statementsOnlineOfferTheWorkEmailWhenThePersonalOneIsEmpty() throws Exception {
        JsonObject options = server.state.getAsJsonObject("documents").getAsJsonObject("options");
        options.addProperty("deliveryOption", "allOnline");
        options.getAsJsonArray("documentTypes").add("creditCardStatement");
        options.getAsJsonArray("alertOptions").get(0).getAsJsonObject().add("alertChannels", new JsonArray());
        JsonObject contact = ProfileSteps.customer(server).getAsJsonObject("contactDetails");
        contact.addProperty("email", "");
        contact.addProperty("workEmail", "sam@work.example");
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty("manage-documents-digital-consent", false);
        nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity hub = DocsSteps.openDocuments(server);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_ManageDocuments));
        Activity landing = LoginSteps.next(nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity.class);
        HubSteps.settle();
        List<String> shown = DeviceLauncher.texts(landing);
        assertTrue(shown.toString(), shown.contains(landing.getString(R.string.Notification_EmailHeader_EnablePersonalEmail, "sam@work.example")));
    }
}
