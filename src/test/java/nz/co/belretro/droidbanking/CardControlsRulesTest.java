/*
 * Checks what the block screen does when the bank refuses a card block, with the stub server's
 * card-controls PUT answering 503. The test opens card settings, taps "Temporarily block card" and
 * presses the block screen's action button. It then expects the failure alert, dismisses it with
 * OK and checks that the screen is still open.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding7.BlockCardBinding;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.BlockCardActivity;
import stubs.BankServer;

/** The error path of a card's controls: a block the bank refuses. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CardControlsRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
        // The route is installed in @BeforeClass, before any log-in, so every controls update for
        // card T1000002 in this class gets an empty 503 reply.
        server.route("PUT /v1/cards/T1000002/controls", (s, r) -> new BankServer.Status(503, ""));
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** The block screen stays open with an alert saying the block failed, which the user closes with OK. */
    @Test public void aRefusedBlockShowsAnAlert() throws Exception {
        HubSteps.click(CardsSteps.openCardSettings(server), "Temporarily block card");
        BlockCardActivity block = LoginSteps.next(BlockCardActivity.class);
        // Letting the block screen settle first means its data binding is laid out before the
        // action button is looked up and clicked.
        HubSteps.settle();
        ((BlockCardBinding) DataBindingUtil.findBinding(((ViewGroup) block.findViewById(android.R.id.content)).getChildAt(0))).getActionButton().performClick();
        // This wait lets the refused PUT come back and the alert appear before the dialog is
        // searched for its text.
        HubSteps.settle();
        assertNotNull(CardsSteps.inDialog(block, "MaterialDialog", "We couldn't block your card. Please try again."));
        CardsSteps.tapInDialog(block, "MaterialDialog", "OK");
        // isFinishing staying false shows that dismissing the alert with OK leaves the block
        // screen open.
        assertFalse(block.isFinishing());
    }
}
