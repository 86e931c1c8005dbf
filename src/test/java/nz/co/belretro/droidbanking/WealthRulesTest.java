/*
 * Checks that a fund change the bank refuses leaves the change screen open with an alert dialog
 * up, and leaves the member's future allocation on its earlier fund at the server. One stub server
 * is started before the class's tests and closed after them, so its state is shared across tests.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BankServer;

/** Rules and error paths of the wealth jobs. */
@RunWith(RobolectricTestRunner.class)
public class WealthRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The bank refuses the change (the chosen fund closed meanwhile): an error shows, the member's fund is kept. */
    @Test public void aRefusedFundChangeKeepsTheFund() throws Exception {
        Activity summary = WealthSteps.openAccount(server, "KiwiSaver");
        Activity change = WealthSteps.openChangeFund(summary);
        HubSteps.click(change, "Growth");
        HubSteps.click(change, "Next");
        // The fund is removed after Next but before Confirm, so the screen still offers the choice
        // while the bank no longer holds it.
        server.state.getAsJsonObject("wealth").getAsJsonArray("kiwiSaverFunds").remove(2); // Growth closes
        HubSteps.click(change, "Confirm");
        // A finishing screen would mean the change was taken as done.
        assertFalse(change.isFinishing());
        // The first future allocation entry still carries the code it had before the refused
        // request.
        assertEquals("BAL", server.state.getAsJsonObject("wealth").getAsJsonObject("kiwiSaver").getAsJsonObject("A0000101")
                .getAsJsonArray("futureAllocation").get(0).getAsJsonObject().get("fundCode").getAsString());
        // the change error dialog (ChangeFundZensaZoViewModel.showChangeErrorDialog) is up
        assertTrue(((FragmentActivity) change).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment));
    }
}
