package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.factories.ChangeRepaymentViewModel;
import nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity;
import stubs.BankServer;

/**
 * Job 15, change repayment (reached as LoansSteps.openChangeRepayment says): the screen shows the current repayment (2,650.00), "+10" asks the server for an assessment of 2,660.00, Confirm in
 * the dialog submits it, and the server's loan now repays 2,660.00.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRepaymentJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void changesTheRepayment() throws Exception {
        ChangeRepaymentActivity change = LoansSteps.openChangeRepayment(server);
        ChangeRepaymentViewModel model = change.viewModel;
        app.rollover.databinding.ChangeRepaymentBindingImpl binding = LoansSteps.binding(change);
        assertEquals("2650.00", model.getViewState().getAmountInput().get());
        // the summary above the amount names the loan
        assertTrue(DeviceLauncher.texts(change).toString(), DeviceLauncher.texts(change).containsAll(java.util.List.of("Home loan", "02-0100-0123460-000", "New repayment")));
        binding.plusButton.performClick();
        idleUntil(() -> model.getLatestAssessment() != null);
        // the form scrolls: its button below the assessment comes into view
        binding.scrollView.fullScroll(android.view.View.FOCUS_DOWN);
        HubSteps.frames(change);
        assertTrue(binding.confirmButton.getGlobalVisibleRect(new android.graphics.Rect()));
        binding.confirmButton.performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(change::isFinishing);
        assertEquals("2660.00", server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject()
                .getAsJsonObject("repayment").get("amount").getAsString());
    }
}
