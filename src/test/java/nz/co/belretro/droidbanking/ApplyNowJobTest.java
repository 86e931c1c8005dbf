package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Job 41: the hub's drawer opens apply now, with the customer's saved application and the product categories the
 * server offers; deleting the saved application leaves the other one on the tile. A car insurance quote asked for
 * there is stored at the bank and handed over to the bank's page for it. Opening a managed fund or joining the
 * KiwiSaver scheme from Open account goes through the bank's web forms too.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyNowJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the page's art is drawn on the taps
    public void theDrawerOpensTheCategoriesToApplyFor() throws Exception {
        PersonalFenleToActivity hub = ApplySteps.openFromDrawer(server, R.string.ApplyNow);
        assertEquals(ApplyNowCategoriesFragment.class, hub.getContentFragment().getClass());
        List<String> shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), shown.contains("Everyday accounts") && shown.contains("Home loans"));
        // The saved application's tile above them: its offer, and how far the customer got.
        assertEquals(List.of("Home loan", "Apply for a home loan", hub.getString(R.string.ApplyNow_DraftForm_Page, 2, 5)),
                shown.subList(shown.indexOf("Home loan"), shown.indexOf("Home loan") + 3));
        // Deleting it (the tile's button, then Delete) leaves the other draft at the bank and on the tile.
        for (android.widget.ImageButton button : HubSteps.views(hub, android.widget.ImageButton.class)) {
            if (hub.getString(nz.co.belretro.droidbanking.apply.R.string.ApplyNow_DeleteApplicationDialog_Title).contentEquals(button.getContentDescription())) {
                button.performClick();
            }
        }
        LoginSteps.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HubSteps.settle();
        HubSteps.frames(hub);
        assertEquals("[\"d2\"]", server.state.getAsJsonObject("applyNow").getAsJsonArray("drafts").asList().stream()
                .map(d -> d.getAsJsonObject().get("id")).collect(java.util.stream.Collectors.toList()).toString());
        shown = DeviceLauncher.texts(hub);
        assertTrue(shown.toString(), !shown.contains("Home loan") && shown.indexOf("Everyday account") >= 0);
        assertEquals(List.of("Everyday account", "No monthly fee", hub.getString(R.string.ApplyNow_DraftForm_Page, 1, 3)),
                shown.subList(shown.indexOf("Everyday account"), shown.indexOf("Everyday account") + 3));
        // A car insurance offer asks for the quote in the app (the bank's flag sends insurance through the insurer).
        ProfileSteps.forgetStarted();
        HubSteps.scrollToEnd(hub);
        HubSteps.click(hub, "Insurance");
        Activity offers = HubSteps.open(ApplySteps.started());
        HubSteps.click(offers, "Car insurance");
        Activity quote = HubSteps.start(ApplySteps.started());
        assertTrue(DeviceLauncher.composeTexts(quote).toString(), DeviceLauncher.composeTexts(quote).contains("Alex Example"));
        // Continue, consent ticked, OK: the bank stores the quote and the browser carries on with it on the bank's page.
        DeviceLauncher.clickCompose(quote, quote.getString(R.string.Continue));
        HubSteps.settle();
        Activity confirmation = HubSteps.start(ApplySteps.started());
        ApplySteps.tick(confirmation);
        ShadowChoreographer.setPaused(true); // the screen spins (endless) as the browser opens
        DeviceLauncher.clickCompose(confirmation, confirmation.getString(R.string.Ok));
        Intent[] browser = new Intent[1];
        LoginSteps.idleUntil(() -> (browser[0] = ApplySteps.started()) != null);
        assertEquals(server.url() + "goto/insurance/Q-2-12345678", browser[0].getDataString());
        assertEquals("MOTOR_INSURANCE", server.state.getAsJsonObject("insurances").getAsJsonArray("quotes").get(1).getAsJsonObject().get("product").getAsString());
        assertTrue(new String(new java.net.URL(browser[0].getDataString()).openStream().readAllBytes()).contains("Quote Q-2-12345678: MOTOR_INSURANCE, OPEN"));
        // Back from the browser (its result clears the screen's failure event), the confirmation closes.
        Shadows.shadowOf(confirmation).receiveResult(browser[0], Activity.RESULT_CANCELED, null);
        assertTrue(confirmation.isFinishing());
    }

    /**
     * Open account, then the account types the bank's web forms open: the form screen stays and loads the bank's
     * form for a managed fund and for its KiwiSaver scheme; the KiwiSaver application sent there is kept at the bank. The
     * list keeps its rows' words as it is rebuilt.
     */
    @Test public void theAccountTypesOpenTheirForms() throws Exception {
        // One type more at the bank: the list (six rows, scrolled past the first), rebuilt as KiwiSaver is picked, still shows each row's own type, Term deposit once.
        com.google.gson.JsonObject bonus = server.state.getAsJsonArray("accountOpeningTypes").get(1).getAsJsonObject().deepCopy();
        bonus.addProperty("productCode", "BSV");
        bonus.addProperty("productName", "Bonus Saver");
        server.state.getAsJsonArray("accountOpeningTypes").add(bonus);
        android.app.Activity add = HubSteps.openAccountForm(HubSteps.openHub(server));
        android.app.Activity fund = ApplySteps.openAccountType(add, add.getString(R.string.AddAccount_YouWealthTitle));
        assertEquals(server.url() + "forms/managedFundOpen",
                org.robolectric.Shadows.shadowOf(PaySteps.page(fund.getWindow().getDecorView())).getLastLoadedUrl());
        assertFalse(fund.isFinishing());
        android.app.Activity kiwiSaver = ApplySteps.openAccountType(add, "KiwiSaver");
        List<String> types = List.of("Online Savings", "KiwiSaver", "Bonus Saver",
                add.getString(R.string.AddAccount_TermDepositTitle), add.getString(R.string.AddAccount_YouWealthTitle));
        List<String> rows = DeviceLauncher.texts(ApplySteps.picker);
        rows.retainAll(types);
        assertEquals(types, rows);
        assertEquals(200, WealthSteps.submitForm(kiwiSaver, "fundCode=CON&contributionRate=4"));
        com.google.gson.JsonObject application = server.state.getAsJsonObject("wealth").getAsJsonArray("kiwiSaverApplications")
                .get(0).getAsJsonObject();
        assertEquals("CON", application.get("fundCode").getAsString());
        assertEquals(4, application.get("contributionRate").getAsInt());
    }
}
