package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountSummaryActivity;
import nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui.NorleLorInstructionsActivity;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import stubs.BankServer;

/**
 * Job 17: on the term deposit's details, "Change what happens at maturity" opens the instructions wizard; past
 * "Before you begin", the customer switches the deposit from reinvesting to paying out into the holiday fund and
 * saves: the server keeps the new instruction and the wizard closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TermDepositMaturityTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void payingOutAtMaturityIsKeptByTheServer() throws Exception {
        TermDepositAccountSummaryActivity summary =
                LoansSteps.openAccount(HubSteps.openHub(server), "Term deposit", TermDepositAccountSummaryActivity.class);
        idleUntil(() -> DeviceLauncher.texts(summary).contains("Matures on 15 Jun 2027"));
        HubSteps.click(summary, summary.getString(R.string.ChangeWhatHappensAtMaturity));
        Activity wizard = LoginSteps.next(NorleLorInstructionsActivity.class);
        HubSteps.settle();
        HubSteps.click(wizard, wizard.getString(R.string.Next)); // past "Before you begin"

        // At maturity: the deposit reinvests now; the customer picks the second option, pay out, and its account.
        HubSteps.views(wizard, SGSelect.class).get(0).selectIndex(1, true, true); // as a tap does: the shading moves too
        HubSteps.frames(wizard);
        HubSteps.click(wizard, wizard.getString(R.string.InterestFragment_ToAccount));
        CardsSteps.tapInDialog((FragmentActivity) wizard, "SGDPTAG", "Holiday fund"); // the second row: the picked row, not the picker's id, counts
        HubSteps.click(wizard, wizard.getString(R.string.Save));

        JsonObject maturity = server.state.getAsJsonObject("termDeposits").getAsJsonArray("deposits").get(0)
                .getAsJsonObject().getAsJsonObject("maturity");
        assertEquals("payNominated", maturity.get("method").getAsString());
        assertEquals("A0000002", maturity.get("accountId").getAsString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(wizard).getResultCode());
        LoginSteps.lastStarted.pause().stop().destroy(); // the finished wizard goes, as on a device: its steps stop answering Next
    }

    /** Edit on the maturity step opens the next term's principal (the deposit is found in the session by the id the server's details give). */
    @Test public void editingTheNextTermOpensItsPrincipal() throws Exception {
        server.state.getAsJsonObject("termDeposits").getAsJsonArray("deposits").get(0).getAsJsonObject().add("maturity", // as seeded, whichever test ran first
                BankServer.fromDataFile().state.getAsJsonObject("termDeposits").getAsJsonArray("deposits").get(0).getAsJsonObject().get("maturity"));
        TermDepositAccountSummaryActivity summary =
                LoansSteps.openAccount(HubSteps.openHub(server), "Term deposit", TermDepositAccountSummaryActivity.class);
        idleUntil(() -> DeviceLauncher.texts(summary).contains("Matures on 15 Jun 2027"));
        HubSteps.click(summary, summary.getString(R.string.ChangeWhatHappensAtMaturity));
        Activity wizard = LoginSteps.next(NorleLorInstructionsActivity.class);
        HubSteps.settle();
        HubSteps.click(wizard, wizard.getString(R.string.Next));
        HubSteps.click(wizard, "Edit");
        org.junit.Assert.assertTrue(DeviceLauncher.texts(wizard).toString(), DeviceLauncher.texts(wizard).contains("You currently have 25,000.00 invested."));
        // the step's Next (the stepper footer's) shows and leads on to the next term's length
        HubSteps.click(wizard, wizard.getString(R.string.Next));
        org.junit.Assert.assertTrue(DeviceLauncher.texts(wizard).toString(), DeviceLauncher.texts(wizard).contains("Step 2 of 4"));
    }
}
