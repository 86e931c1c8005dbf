package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanDisclosureFragment;
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanEntryFragment;
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.BlockCardActivity;
import stubs.BankServer;

/** Job 12: from the card's summary the user opens the card's settings, blocks the card for a while, unblocks it and selects a new PIN. */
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

    @Test public void blocksAndUnblocksTheCardAndSelectsAPin() throws Exception {
        CardHostActivity host = CardsSteps.openCardSettings(server);
        // the linked cheque account's picture shows (a placeholder until its image loads); a tap on it opens the account picker
        android.widget.ImageView cheque = HubSteps.views(host, nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.SquareAccountImageView.class).get(0);
        assertTrue(cheque.getBackground() != null || cheque.getDrawable() != null);
        cheque.performClick();
        HubSteps.settle();
        assertEquals(nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui.CardManagementAccountPickerActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // the card's controls show under its picture, on the first screenful
        java.util.ArrayList<android.view.View> row = new java.util.ArrayList<>();
        host.getWindow().getDecorView().findViewsWithText(row, "Temporarily block card", android.view.View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        row.get(0).getLocationOnScreen(at);
        assertTrue("the block row at y=" + at[1], at[1] < 800);
        HubSteps.click(host, "Temporarily block card");
        BlockCardActivity block = LoginSteps.next(BlockCardActivity.class);
        HubSteps.settle();
        HubSteps.click(block, "Block card");
        LoginSteps.idleUntil(block::isFinishing);
        assertTrue(blocked("T1000002"));
        assertFalse(blocked("T1000001"));
        // back on the card's details with the block screen's result (the new controls): the row now unblocks
        Shadows.shadowOf(host).receiveResult(block.getIntent(), Shadows.shadowOf(block).getResultCode(), Shadows.shadowOf(block).getResultIntent());
        HubSteps.settle();
        HubSteps.click(host, "Unblock card");
        LoginSteps.idleUntil(() -> !blocked("T1000002"));
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(host).contains("Temporarily block card")); // the unblock reaches the details

        // Change PIN: the card's CVV, the disclosure, then the new PIN twice; the bank keeps the new PIN
        HubSteps.settle();
        HubSteps.click(host, "Change PIN");
        CalsaVanVerifyFragment verify = (CalsaVanVerifyFragment) LoginSteps.currentFragment(host);
        LoginSteps.typeCode(verify.binding.separatedTextCell, "456");
        LoginSteps.idleUntil(() -> LoginSteps.currentFragment(host) instanceof CalsaVanDisclosureFragment);
        ((CalsaVanDisclosureFragment) LoginSteps.currentFragment(host)).binding.primaryButton.performClick();
        LoginSteps.idleUntil(() -> LoginSteps.currentFragment(host) instanceof CalsaVanEntryFragment);
        CalsaVanEntryFragment entry = (CalsaVanEntryFragment) LoginSteps.currentFragment(host);
        LoginSteps.idleUntil(() -> !entry.getViewModel().uiState.isLoading.get()); // the bank's key for the PIN arrived
        assertEquals("Enter a new PIN for your Visa Platinum", String.valueOf(entry.getViewModel().uiState.message.get()));
        ViewGroup pad = entry.binding.pinPad;
        LoginSteps.enterPin(pad, "2468");
        LoginSteps.enterPin(pad, "2468");
        LoginSteps.idleUntil(() -> "2468".equals(server.state.getAsJsonObject("cards").getAsJsonArray("cards").get(1).getAsJsonObject().get("pin").getAsString()));
    }
}
