package nz.co.belretro.droidbanking;

import static nz.co.belretro.droidbanking.LoginSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import stubs.BankServer;

/**
 * Job 15's choose-repayment rule (default path): the rate list shows each rate once, and the repayment step offers the
 * bank's other variant of the chosen rate: keeping the repayment, the loan ends earlier. Choosing it and confirming
 * fixes the loan at that option (LoansSteps.rolloverToConfirmation).
 */
@RunWith(RobolectricTestRunner.class)
public class RolloverChooseRepaymentRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void keepingTheRepaymentMovesTheMaturityDate() throws Exception {
        JsonObject loan = server.state.getAsJsonArray("homeLoans").get(0).getAsJsonObject();
        // repaid fortnightly: the bank works the options out a fortnight at a time, so 1,300.00 keeps the loan on track
        loan.getAsJsonObject("repayment").addProperty("frequency", "fortnightly");
        loan.getAsJsonObject("repayment").addProperty("amount", "1300.00");
        String repayment = loan.getAsJsonObject("repayment").get("amount").getAsString();
        LocalDate maturity = LocalDate.parse(loan.get("maturityDate").getAsString());
        LoansSteps.tapInSheet(LoansSteps.rolloverToConfirmation(server, false, 1), "ConfirmationBottomSheet", "Confirm");
        idleUntil(() -> loan.has("fixedRate"));
        assertEquals("HS01-2y-maturity", loan.getAsJsonObject("rolloverInstruction").get("optionId").getAsString());
        assertEquals(repayment, loan.getAsJsonObject("repayment").get("amount").getAsString());
        assertTrue(LocalDate.parse(loan.get("maturityDate").getAsString()).isBefore(maturity));
    }
}
