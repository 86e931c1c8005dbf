package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel;
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity;
import stubs.BankServer;

/**
 * The lump sum's rules: an amount under the loan's lump-sum minimum is refused on the form and never assessed, and
 * a payment the server refuses (more than the account paid from holds) shows the failure and moves no money.
 */
@RunWith(RobolectricTestRunner.class)
public class LumpSumRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void refusesAnAmountUnderTheMinimumAndAPaymentTheAccountCannotCover() throws Exception {
        LumpSumActivity screen = LoansSteps.openLumpSum(server, "EA0000001");
        LumpSumViewModel model = screen.viewModel;
        LoginSteps.type(screen.binding.form, "100.00");
        HubSteps.settle();
        assertEquals(screen.getString(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_LumpSum_InvalidAmount),
                model.getFormFields().getAmountForm().errorText.get());
        assertTrue(DeviceLauncher.texts(screen).contains(model.getFormFields().getAmountForm().errorText.get())); // the form cell shows it
        assertNull(model.getAssessment());

        LoginSteps.type(screen.binding.form, "2000.00"); // the everyday account holds 1,520.45
        idleUntil(() -> model.getAssessment() != null);
        screen.binding.payButton.performClick();
        HubSteps.settle();
        LoansSteps.tapInSheet(screen, "ConfirmationBottomSheet", "Confirm");
        idleUntil(() -> model.getStatusPanel().getValue() != null);
        assertEquals(screen.getString(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_LumpSum_Error_Server),
                model.getStatusPanel().getValue().getMessage());
        assertEquals("1520.45", LoansSteps.account(server, "EA0000001").get("currentBalance").getAsString());
        assertEquals("-350000.00", LoansSteps.account(server, "0123460").get("currentBalance").getAsString());
    }
}
