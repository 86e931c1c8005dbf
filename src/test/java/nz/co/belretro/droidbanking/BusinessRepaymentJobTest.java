package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity;
import stubs.BankServer;

/**
 * Job 19 (change repayments): the business loan's summary's "Change repayment" opens MeldaVexActivity with the loan's
 * repayment; a typed amount below the bank's minimum is refused on the stepper; "+" on the amount asks the bank for an
 * assessment, the change button's sheet is confirmed, the screen closes and the bank's loan now repays the amount on
 * the stepper.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessRepaymentJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void changesTheLoansRepayment() throws Exception {
        MeldaVexActivity change = WealthSteps.openChangeRepayment(server);
        assertTrue(DeviceLauncher.texts(change).toString(), DeviceLauncher.texts(change).contains("$1,850.00"));
        // the stepper's + and - show (placeholder art) once the amount can be stepped
        android.view.View plus = change.binding.amountStepper.getProxyIncreaseAmount();
        LoginSteps.idleUntil(plus::isShown);
        HubSteps.frames(change);
        assertTrue(plus.getHeight() > 0 && change.binding.amountStepper.getProxyDecreaseAmount().getHeight() > 0);
        // the form scrolls: its button below the assessment comes into view
        change.binding.scrollContainer.fullScroll(android.view.View.FOCUS_DOWN);
        HubSteps.frames(change);
        assertTrue(change.binding.primaryButton.getGlobalVisibleRect(new android.graphics.Rect()));
        // a typed amount below the bank's minimum is marked on the stepper and not assessed, so the button asks nothing
        change.binding.amountStepper.getProxyAmount().setText("1,900.00");
        HubSteps.settle();
        assertTrue(DeviceLauncher.texts(change).toString(), DeviceLauncher.texts(change).stream().anyMatch(t -> t.startsWith("The lowest repayment you can choose is $")));
        assertEquals(null, change.binding.viewModel.getAssessmentResult());
        change.binding.primaryButton.performClick();
        assertTrue(change.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
        // "+" brings the amount back within the limits
        double amount = WealthSteps.confirmRepaymentOneUp(change);
        assertTrue(change.isFinishing());
        assertEquals(0, BigDecimal.valueOf(amount).compareTo(server.state.getAsJsonObject("wealth").getAsJsonObject("businessLoans")
                .getAsJsonObject("EA0000103").getAsJsonObject("repayment").get("amount").getAsBigDecimal()));
    }
}
