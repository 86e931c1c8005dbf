package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import stubs.BankServer;

/**
 * Job 15, the fixed-rate rollover: the fixed loan's rate screen lists the bank's offered terms, the user picks the
 * 2-year rate, keeps the repayment the bank works out for it, agrees to the terms and confirms: the bank fixes the
 * loan at 5.29% (LoansSteps.rolloverToConfirmation: the rate screen from the loan's summary, "Fix your rate").
 */
@RunWith(RobolectricTestRunner.class)
public class RolloverJobTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void confirmingFixesTheLoanAtTheChosenRate() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        androidx.fragment.app.FragmentActivity screen = LoansSteps.rolloverToConfirmation(server, true);
        // the sheet's rows show the new rate (the cell's texts sit outside its image container, which stays gone)
        java.util.ArrayList<android.view.View> rate = new java.util.ArrayList<>();
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmationBottomSheet"))
                .getDialog().getWindow().getDecorView().findViewsWithText(rate, "5.29% p.a.", android.view.View.FIND_VIEWS_WITH_TEXT);
        org.junit.Assert.assertTrue(rate.toString(), !rate.isEmpty() && rate.get(0).isShown() && rate.get(0).getHeight() > 0);
        LoansSteps.tapInSheet(screen, "ConfirmationBottomSheet", "Confirm");
        idleUntil(() -> loan.has("fixedRate"));
        assertEquals("fixed", loan.get("interestStructureType").getAsString());
        assertEquals(5.29, loan.get("fixedRate").getAsDouble(), 0.001);
    }
}
